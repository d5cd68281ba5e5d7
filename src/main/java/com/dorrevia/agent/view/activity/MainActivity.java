/*
 * Hosts the five main tabs in a ViewPager linked to a TabLayout, with each tab backed by a
 * fragment. A fragment gets onInit when it becomes current and again when the activity resumes.
 * The "tab" extra chooses the starting tab both at creation and in onNewIntent. An "extras" bundle
 * reaches that tab's fragment through onRestoreState, either at once or through pendingExtras when
 * onPageSelected fires. A "message" bundle opens MessageListActivity on top, and unread totals
 * from statsRequest drive a badge on the message tab.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.message.to.MessageStatsTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.fragment.BaseFragment;
import com.dorrevia.agent.view.fragment.HomeFragment;
import com.dorrevia.agent.view.fragment.MineFragment;
import com.dorrevia.agent.view.fragment.NewCustomerFragment;
import com.dorrevia.agent.view.fragment.NewMessageFragment;
import com.dorrevia.agent.view.fragment.OrderListFragment;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.FragmentPagerTabAdapter;
import com.dorrevia.ui.fragment.FragmentView;
import com.dorrevia.core.util.Logger;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 主界面Activity，五个标签
 */
public class MainActivity extends VersionCheckActivity implements ViewPager.OnPageChangeListener, TitleProvider {
    private static final Logger logger = new Logger("MainActivity");

    @BindView(R.id.pager_main)
    ViewPager pager;
    @BindView(R.id.navigation)
    TabLayout tabLayout;

    private FragmentPagerTabAdapter pagerAdapter;
    /**
     * Index that onPageSelected treats as the tab being left; it is kept in step with the pager.
     */
    private int currentTab;
    /**
     * Tab index requested by the latest intent's "tab" extra, or 0 when the extra is absent.
     */
    private int defaultTab;
    private NewMessageFragment messageFragment;
    private q.rorbin.badgeview.Badge badge;
    /**
     * Extras waiting for the next onPageSelected to hand to the newly selected fragment; cleared
     * once delivered.
     */
    private Bundle pendingExtras;

    /**
     * Replaces the tab's default view with layout_tab_main, which holds the icon and title. This
     * only works after setupWithViewPager has created the tabs.
     */
    private void setupTab(int index, int iconResid, int titleResId) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_main, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_main_tab_title);
        tvTitle.setText(titleResId);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_main_tab_icon);
        imageView.setImageResource(iconResid);
        tab.setCustomView(view);
    }

    private void handleMessageIntent(Intent intent){
        boolean hasExtra = intent.hasExtra("message");
        Logger.debug("hasExtra:"+hasExtra);
        if (hasExtra) {
            Bundle messageBundle = intent.getBundleExtra("message");
            Intent messageIntent = new Intent();
            // The bundle's "title" int becomes the "title" extra, which MessageListActivity uses
            // as a string resource id to choose what to load.
            messageIntent.putExtra("title",messageBundle.getInt("title"));
            navigate(messageIntent, MessageListActivity.class);
        }
    }

    private void initData() {
        defaultTab = getIntent().getIntExtra("tab", 0);
        Logger.info("initData,defaultTabIndex:" + defaultTab);

        statsRequest = PresenterFactory.create(this, new Action1<DataResponseTo<MessageStatsTo>>() {
            @Override
            public void call(DataResponseTo<MessageStatsTo> statsToDataResponseTo) {
                // Each successful stats response sets the message tab badge to the total.
                updateBadge(statsToDataResponseTo.getData().getTotal());
            }
        });
    }

    private void initViews() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        messageFragment = new NewMessageFragment();
        // Fragment order must match the titles and the setupTab indexes; index 3 is the message
        // tab that updateBadge binds to.
        List fragments = Arrays.asList(new BaseFragment[]{
                new HomeFragment(), new NewCustomerFragment(), new OrderListFragment(), messageFragment, new MineFragment()
        });
        List<String> titles = Arrays.asList(new String[]{
                getString(R.string.title_workbench), getString(R.string.title_customer), getString(R.string.title_order),
                getString(R.string.title_message), getString(R.string.title_mine)
        });
        pagerAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom tab views are set
        // after it; set earlier, they would be replaced.
        tabLayout.setupWithViewPager(pager);
        setupTab(0, R.drawable.btn_main_dashboard, R.string.title_workbench);
        setupTab(1, R.drawable.btn_main_customer, R.string.title_customer);
        setupTab(2, R.drawable.btn_main_order, R.string.title_order);
        setupTab(3, R.drawable.btn_main_message, R.string.title_message);
        setupTab(4, R.drawable.btn_main_mine, R.string.title_mine);
        selectDefaultTab();
        pager.addOnPageChangeListener(this);
    }

    private void selectDefaultTab() {
        // Set after select: from onNewIntent, the onPageSelected that select brings about must
        // still find the tab being left in currentTab. From onCreate no listener is added yet, so
        // only this line sets it.
        tabLayout.getTabAt(defaultTab).select();
        currentTab = defaultTab;
    }

    @Override
    public String getFragmentTitle(Fragment fragment) {
        // Finds the fragment's position through the adapter and returns the title at that
        // position.
        return pagerAdapter.getPageTitle(pagerAdapter.getItemPosition(fragment)).toString();
    }

    private BasePresenter<DataResponseTo<MessageStatsTo>, ? extends Navigable> statsRequest;

    public void updateBadge(int count) {
        Logger.debug("count="+count);
        // The badge is built on the first call. After that, a count of 0 calls badge.hide(true) and
        // drops the reference, so the next count builds a new badge.
        if (badge == null) {
            // Binds to the message tab's custom view from setupTab, so setupTab(3, ...) must
            // already have run.
            View tabMsg = tabLayout.getTabAt(3).getCustomView();
            badge = new q.rorbin.badgeview.QBadgeView(this)
                    .bindTarget(tabMsg)
                    .setBadgeNumber(count);
        } else if (count == 0) {
            badge.hide(true);
            badge = null;
        } else {
            badge.setBadgeNumber(count);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_main);
    }

    public void loadMessageStats() {
        // Sends the same request as onResume; the result reaches updateBadge through the handler
        // set in initData.
        statsRequest.execute(ApiServices.getInstance().getMessageService().stats());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViews();
        handleMessageIntent(getIntent());

        checkVersion(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu and returning false shows no options menu for this activity.
        menu.clear();
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tab is read from the new intent directly, because getIntent() still returns the
        // intent that created the activity.
        defaultTab = intent.getIntExtra("tab", 0);
        pendingExtras = intent.getBundleExtra("extras");
        Logger.info("onNewIntent,defaultTabIndex:" + defaultTab);
        // When the requested tab is already current, selecting it would fire no page change, so
        // its fragment gets the extras here; they are null when the intent has no "extras". For
        // example, with current tab 2 and requested tab 4, selectDefaultTab fires
        // onPageSelected(4), which hands pendingExtras to fragment 4.
        if (currentTab == defaultTab) {
            ((FragmentView) pagerAdapter.getItem(currentTab)).onRestoreState(pendingExtras);
            pendingExtras = null;
        } else {
            selectDefaultTab();
        }

        handleMessageIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The fragment at currentTab, the one being left, gets onLoadData. The new fragment gets
        // any pending extras before onInit, so it can use them while it initialises.
        FragmentView fragment = (FragmentView) pagerAdapter.getItem(currentTab);
        fragment.onLoadData();
        fragment = (FragmentView) pagerAdapter.getItem(position);
        if (pendingExtras != null) {
            fragment.onRestoreState(pendingExtras);
            pendingExtras = null;
        }
        fragment.onInit();
        // Updated last, so currentTab names the tab being left for the whole of this method.
        currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((FragmentView) pagerAdapter.getItem(currentTab)).onInit();
        statsRequest.execute(ApiServices.getInstance().getMessageService().stats());
    }
}
