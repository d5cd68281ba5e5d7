/*
 * Hosts the eight order-status lists as tabs. setupTabs builds one OrderListChildFragment per
 * status 0–7 and puts them in a ViewPager with matching titles and custom tab views. currentTab
 * tracks the visible page. pendingTab holds the tab to select, which can arrive from saved state
 * before or after the tabs exist. When the page changes, the old child gets onLoadData and the new
 * one gets onInit; onResume calls onInit on the visible child again.
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.core.util.Logger;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.ui.adapter.FragmentPagerTabAdapter;
import com.dorrevia.ui.fragment.FragmentView;

import java.util.Arrays;
import java.util.List;

public class OrderListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.pager_order_list)
    ViewPager pager;
    @BindView(R.id.tab_order_list)
    TabLayout tabLayout;

    @BindView(R.id.img_order_list_tab_mask)
    ImageView imgTabMask;

    private FragmentPagerTabAdapter pagerAdapter;

    private int currentTab;
    private int pendingTab;

    /**
     * The status reaches the child only through setStatus, which the child reads when it builds
     * its view.
     */
    private OrderListChildFragment createChildFragment(int status) {
        OrderListChildFragment fragment = new OrderListChildFragment();
        fragment.setStatus(status);
        return fragment;
    }

    private void setupExtras() {
    }

    private void setupTabs() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<? extends Fragment> fragments = createChildFragments();
        // Title order must match createChildFragments and the child's statusTitles, because tab i
        // shows the list for status i.
        List<String> titles = Arrays.asList(getString(R.string.order_status_uncheck),
                getString(R.string.order_status_reject), getString(R.string.order_status_to_be_ordered),
                getString(R.string.order_status_to_be_paied), getString(R.string.order_status_to_be_delivered),
                getString(R.string.order_status_to_be_receive),
                getString(R.string.order_status_finished), getString(R.string.order_status_returned));
        pagerAdapter = new FragmentPagerTabAdapter(getChildFragmentManager(), fragments, titles);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);

        // Tabs exist only after setupWithViewPager, so this loop must come after it. Each tab gets
        // a custom view showing the same title.
        for (int i=0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_order_list, null);
            TextView tvTabTitle = (TextView) customView.findViewById(R.id.tv_order_list_tab_title);
            tvTabTitle.setText(titles.get(i));
            tab.setCustomView(customView);

        }
        // Runs after the tabs exist, because selectPendingTab looks up a tab by index.
        selectPendingTab();
        pager.addOnPageChangeListener(this);
        // Widen the first tab once it has been laid out
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                int tabWidth = tab.getCustomView().getWidth();
                ViewGroup.LayoutParams params = tab.getCustomView().getLayoutParams();
                Logger.log("tabWidth:" + params.width);
                // Example: a first tab measured at 100 px is set to 150 px. The cast drops any
                // fraction.
                params.width = (int) (tabWidth * 1.5);
                Logger.log("tabWidthNew:" +params.width);
                tab.getCustomView().setLayoutParams(params);
            }
        });
    }

    private List<? extends Fragment> createChildFragments() {
        return Arrays.asList(createChildFragment(0), createChildFragment(1), createChildFragment(2),
                createChildFragment(3), createChildFragment(4), createChildFragment(5),
                createChildFragment(6), createChildFragment(7));
    }

    /**
     * Needs tabLayout to hold more than pendingTab tabs. Also sets currentTab, so onPageSelected
     * treats this tab as the previous page.
     */
    private void selectPendingTab() {
        currentTab = pendingTab;
        tabLayout.getTabAt(pendingTab).select();

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Keeps the existing pendingTab when the bundle has no "tab" entry. If the views are
            // not bound yet, setupTabs selects the tab later.
            pendingTab = savedInstanceState.getInt("tab", pendingTab);
            if (tabLayout != null) {
                selectPendingTab();
            }
        }
    }

    @Override
    public String getSubtitle() {
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTabs();
        setupExtras();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }



    @Override
    public void onPageSelected(int position) {
        // Example: moving from tab 0 to tab 3 calls onLoadData on child 0 and onInit on child 3,
        // then sets currentTab to 3. Each child must be a FragmentView for these casts.
        int delta = position - currentTab;
        ((FragmentView) pagerAdapter.getItem(currentTab)).onLoadData();
        ((FragmentView) pagerAdapter.getItem(position)).onInit();
        currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        // Relies on pagerAdapter having been built by setupTabs in onActivityCreated, which runs
        // before onResume.
        super.onResume();
        ((FragmentView) pagerAdapter.getItem(currentTab)).onInit();
    }
}
