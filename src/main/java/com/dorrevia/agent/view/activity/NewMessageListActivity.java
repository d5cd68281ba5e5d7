/*
 * Hosts four message tabs (delivery, performance, promotion, notice) in a ViewPager, with badge
 * counts from a stats request and a mark-all-read action. onCreate builds the two requests before
 * binding views, then creates the tab fragments and custom tab views and selects the tab given by
 * the tab intent extra. On a page change, the fragment being left is told to load its data and the
 * one entered to initialise. currentPage is the shared index that the read-all callback, the page
 * listener and onResume all use to pick the active fragment.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.message.to.MessageStatsTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.BadgeHelper;
import com.dorrevia.agent.view.fragment.MessageListChildFragment;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.FragmentPagerTabAdapter;
import com.dorrevia.ui.fragment.FragmentView;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class NewMessageListActivity extends ActivityBase implements ViewPager.OnPageChangeListener {
  @BindView(R.id.tab_message_list)
  TabLayout tabLayout;

  @BindView(R.id.pager_message_list)
  ViewPager pager;

  @BindView(R.id.img_message_list_tab_mask)
  ImageView imgTabMask;

  private FragmentPagerTabAdapter pagerAdapter;

  private BasePresenter<BaseResponseTo, ? extends Navigable> readAllRequest;

  private BasePresenter<DataResponseTo<MessageStatsTo>, ? extends Navigable> statsRequest;

  private BadgeHelper tabHelper;

  /**
   * Tab index to select, read from the tab extra; when the extra is missing it keeps its previous
   * value, which is 0 at first.
   */
  private int initialTab;
  /**
   * Index of the page treated as active, kept current by selectTab and onPageSelected.
   */
  private int currentPage;

  /**
   * Badge order must match the tab order built in initTabs: index 0 delivery, 1 performance, 2
   * promotion, 3 notice. It needs the custom tab views, so it can only work after initTabs has
   * run.
   */
  private void showStats(MessageStatsTo stats) {
    tabHelper.setBadgeCount(tabLayout.getTabAt(0).getCustomView(), stats.getDelivery());
    tabHelper.setBadgeCount(tabLayout.getTabAt(1).getCustomView(), stats.getPerformance());
    tabHelper.setBadgeCount(tabLayout.getTabAt(2).getCustomView(), stats.getExpand());
    tabHelper.setBadgeCount(tabLayout.getTabAt(3).getCustomView(), stats.getNotice());
  }

  @Override
  public String getPageName() {
    return getString(R.string.title_message);
  }

  @OnClick(R.id.tv_new_message_list_mark_as_read)
  public void readAll(View view) {
    readAllRequest.execute(ApiServices.getInstance().getMessageService().read(0));
  }

  public void loadStats() {
    statsRequest.execute(ApiServices.getInstance().getMessageService().stats());
  }

  /**
   * Each fragment's tab type is the string resource id of its title, such as R.string.performance,
   * not a 0 to 3 index.
   */
  private MessageListChildFragment createFragment(int tabType) {
    MessageListChildFragment fragment = new MessageListChildFragment();
    fragment.setTabType(tabType);
    return fragment;
  }

  private void initRequests() {
    tabHelper = new BadgeHelper(this);
    initialTab = getIntent().getIntExtra("tab", initialTab);

    readAllRequest = PresenterFactory.create(this,
        new Action1<BaseResponseTo>() {
          @Override
          public void call(BaseResponseTo result) {
            // Badges and the visible fragment both reload after marking messages read, so the
            // counts and the list agree.
            loadStats();
            ((MessageListChildFragment) pagerAdapter.getItem(currentPage)).refreshData();
          }
        });

    statsRequest = PresenterFactory.create(this,
        new Action1<DataResponseTo<MessageStatsTo>>() {
          @Override
          public void call(DataResponseTo<MessageStatsTo> result) {
            MessageStatsTo stats = result.getData();
            showStats(stats);
          }
        });
  }

  private void initTabs() {
    // Fixed mode shows all four tabs at once, without scrolling.
    tabLayout.setTabMode(TabLayout.MODE_FIXED);

    List<? extends Fragment> tabFragments = buildTabFragments();
    // Titles follow the same order as the fragments, so tab i and page i match.
    List<String> titles = Arrays.asList(getString(R.string.trade_delivery),
        getString(R.string.performance), getString(R.string.promotion),
        getString(R.string.notification));
    pagerAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), tabFragments, titles);
    pager.setAdapter(pagerAdapter);
    // setupWithViewPager creates one tab per adapter page; the loop then replaces each tab's look
    // with a custom view titled from the matching entry in titles.
    tabLayout.setupWithViewPager(pager);

    for (int i = 0; i < tabLayout.getTabCount(); ++i) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      // Inflated without a parent; the tab takes it through setCustomView.
      View tabView = LayoutInflater.from(this)
          .inflate(R.layout.layout_tab_order_list, null);
      TextView tvTabTitle = (TextView) tabView.findViewById(R.id.tv_order_list_tab_title);
      tvTabTitle.setText(titles.get(i));
      tab.setCustomView(tabView);
    }

    // Selection happens before this activity is added as a page listener, so its onPageSelected
    // does not run for the first tab; currentPage is set directly instead.
    selectTab();

    pager.addOnPageChangeListener(this);
  }

  private List<? extends Fragment> buildTabFragments() {
    return Arrays.asList(
        createFragment(R.string.trade_delivery),
        createFragment(R.string.performance),
        createFragment(R.string.promotion),
        createFragment(R.string.notification));
  }

  private void selectTab() {
    // currentPage is set before selecting, so later page callbacks compare against the new tab.
    currentPage = initialTab;
    tabLayout.getTabAt(initialTab).select();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initRequests();
    setContentView(R.layout.activity_new_message_list);
    ButterKnife.bind(this);
    initTabs();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    initialTab = intent.getIntExtra("tab", initialTab);
    selectTab();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    final int delta = position - currentPage;
    ((FragmentView) pagerAdapter.getItem(currentPage)).onLoadData();
    ((FragmentView) pagerAdapter.getItem(position)).onInit();
    currentPage = position;
  }

  @Override
  public void onResume() {
    super.onResume();
    ((FragmentView) pagerAdapter.getItem(currentPage)).onInit();
    loadStats();
  }
}
