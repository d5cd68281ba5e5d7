/*
 * Shows booked customers for today and the next four days as five tabs over a ViewPager, with each
 * page a fragment given its booking date. onCreate sets the layout and binds the views, then
 * setupTabs builds the fragments and titles, gives each tab a custom view, selects the starting
 * tab, and only then listens for page changes. On each page change the page being left gets
 * onLoadData and the new page gets onInit. onResume calls onInit on the current page again.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.fragment.CustomerListWithBookingDateFragment;
import com.dorrevia.ui.adapter.FragmentPagerTabAdapter;
import com.dorrevia.ui.fragment.FragmentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerNextDaysListActivity extends PermissionBaseActivity implements ViewPager.OnPageChangeListener {
  @BindView(R.id.tab_customer_list_next_days)
  TabLayout tabLayout;
  @BindView(R.id.pager_customer_list_next_days)
  ViewPager pager;

  /**
   * Index of the page treated as shown; onPageSelected and onResume use it to find a fragment.
   */
  private int currentPage;

  private FragmentPagerTabAdapter pagerAdapter;

  private int selectedTab;

  /**
   * Offsets the current time by the given number of days. Calendar's leniency rolls the date
   * across month ends, for example day 30 plus 3 in a 31-day month gives day 2.
   */
  private CustomerListWithBookingDateFragment createDayFragment(int day) {
    CustomerListWithBookingDateFragment fragment = new CustomerListWithBookingDateFragment();
    Calendar c = Calendar.getInstance(Locale.CHINA);
    Date today = new Date();
    c.setTime(today);
    c.set(Calendar.DATE, c.get(Calendar.DATE) + day);
    fragment.setBookingDate(c.getTime());
    return fragment;
  }

  private void setupTabs() {
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(createDayFragment(0));
    fragments.add(createDayFragment(1));
    fragments.add(createDayFragment(2));
    CustomerListWithBookingDateFragment dayThreeFragment = createDayFragment(3);
    CustomerListWithBookingDateFragment dayFourFragment = createDayFragment(4);
    fragments.add(dayThreeFragment);
    fragments.add(dayFourFragment);
    // The first three titles are fixed words. The last two are the fourth and fifth fragments'
    // dates as MM/dd, so the titles line up with the fragments by index.
    List<String> titles = Arrays.asList(getString(R.string.today), getString(R.string.tomorrow),
        getString(R.string.the_day_after_tomorrow),
        DateFormat.format("MM/dd", dayThreeFragment.getBookingDate()).toString(),
        DateFormat.format("MM/dd", dayFourFragment.getBookingDate()).toString());
    pagerAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), fragments, titles);
    pager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(pager);

    // The tabs follow the pager's order, so titles.get(i) labels tab i in the custom view that
    // replaces the default tab.
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      View tabView = LayoutInflater.from(this).inflate(R.layout.layout_tab_order_list, null);
      TextView title = (TextView) tabView.findViewById(R.id.tv_order_list_tab_title);
      title.setText(titles.get(i));
      tab.setCustomView(tabView);
    }
    // Selecting before the listener is added keeps this first selection from running
    // onPageSelected.
    selectCurrentTab();
    pager.addOnPageChangeListener(this);
  }

  private void selectCurrentTab() {
    currentPage = selectedTab;
    tabLayout.getTabAt(selectedTab).select();
  }

  private void preInit() {
  }

  @Override
  public void setupToolbar(Toolbar toolbar) {
    super.setupToolbar(toolbar);
    toolbar.setNavigationIcon(R.mipmap.btn_back);
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.next_five_day_booking);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preInit();
    setContentView(R.layout.activity_customer_list_next_days);
    ButterKnife.bind(this);
    setupTabs();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Every fragment in the adapter must implement FragmentView, or these casts throw.
    FragmentView oldPage = (FragmentView) pagerAdapter.getItem(currentPage);
    oldPage.onLoadData();
    FragmentView newPage = (FragmentView) pagerAdapter.getItem(position);
    newPage.onInit();
    currentPage = position;
  }

  @Override
  protected void onResume() {
    super.onResume();
    ((FragmentView) pagerAdapter.getItem(currentPage)).onInit();
  }
}
