/*
 * Shows one order's details as swipeable tabs: order info, an insurance tab only when the order
 * carries a policy, and delivery status. It also shows one reminder button, chosen by the status
 * the caller passed in. onCreate reads the intent extras in initData, then initView builds the
 * fragments and titles in matching order, hands both to the adapter, binds the tabs and selects
 * the starting one. All three reminder clicks send a request through one shared presenter, whose
 * success callback shows the returned content in a dialog. currentPage tracks the visible page so
 * page switches and onResume can notify the right fragment.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.StringContent;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.fragment.OrderDetailInfoFragment;
import com.dorrevia.agent.view.fragment.OrderDetailInsuranceInfoFragment;
import com.dorrevia.agent.view.fragment.OrderDetailStatusFragment;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.FragmentStateTabAdapter;
import com.dorrevia.ui.fragment.BaseFragment;
import com.dorrevia.ui.fragment.FragmentView;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

public class OrderDetailActivity extends PermissionBaseActivity implements ViewPager.OnPageChangeListener, TitleProvider {

    /**
     * Order passed in by the caller; initView reads its policy directly, so the intent is expected
     * to carry it.
     */
    private OrderDetailTo orderDetail;
    private int orderId;
    /**
     * String resource id of the order status the screen was opened from; initView uses it to pick
     * which reminder button to show.
     */
    private int entrance;

    private List<BaseFragment> fragments;
    private FragmentStateTabAdapter adapter;
    private List<String> tabTitles;
    /**
     * Index of the page now shown; onPageSelected reads it as the previous page before overwriting
     * it.
     */
    private int currentPage;
    /**
     * Requested starting tab; selectTab clamps it to the last tab that exists.
     */
    private int tabIndex;

    @BindView(R.id.tab_order_detail)
    TabLayout tabLayout;

    @BindView(R.id.pager_order_detail)
    ViewPager pager;

    @BindView(R.id.tv_order_detail_remind_audit)
    TextView tvRemindAudit;

    @BindView(R.id.tv_order_detail_remind_delivery)
    TextView tvRemindDelivery;

    @BindView(R.id.tv_order_detail_remind_issue)
    TextView tvRemindIssue;

    /**
     * Shared by the three reminder actions, so every reminder reply ends in the same content
     * dialog.
     */
    private BasePresenter<DataResponseTo<StringContent>, ? extends Navigable> subscriber;

    @Override
    protected String getTitleText() {
        return getString(R.string.order_detail_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        orderDetail = (OrderDetailTo) getIntent().getSerializableExtra("orderDetail");
        // -1 when the caller sends no id.
        orderId = getIntent().getIntExtra("orderId", -1);
        entrance = getIntent().getIntExtra("entrace", 0);
        // Falls back to the field's current value, which is 0 on a fresh activity.
        tabIndex = getIntent().getIntExtra("tabIndex", tabIndex);

        subscriber = PresenterFactory.create(this, new Action1<DataResponseTo<StringContent>>() {

            @Override
            public void call(DataResponseTo<StringContent> response) {
                new AlertMessageWithNoActionDialog(OrderDetailActivity.this)
                        .setContent(response.getData().getContent())
                        .show();
            }
        });
    }

    @OnClick(R.id.tv_order_detail_remind_audit)
    public void remindAudit(View v) {
        subscriber.execute(ApiServices.getInstance().getOrderService().remindAudit(orderId));
    }

    @OnClick(R.id.tv_order_detail_remind_delivery)
    public void remindDelivery(View v) {
        subscriber.execute(ApiServices.getInstance().getOrderService().remindDelivery(orderId));
    }

    @OnClick(R.id.tv_order_detail_remind_issue)
    public void remindIssue(View v) {
        subscriber.execute(ApiServices.getInstance().getOrderService().remindIssue(orderId));
    }

    private void initView() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // Titles and fragments are appended under the same policy check and in the same order, so
        // index i of one names index i of the other: three tabs with a policy, two without.
        tabTitles.add(getString(R.string.order_detail_info));
        if (orderDetail.getPolicy() != null)
            tabTitles.add(getString(R.string.order_detail_insurance_info));
        tabTitles.add(getString(R.string.order_detail_delivery));

        OrderDetailInfoFragment infoFragment = new OrderDetailInfoFragment();
        infoFragment.setOrderDetail(orderDetail);
        infoFragment.setIndex(orderId);

        fragments.add(infoFragment);
        if(orderDetail.getPolicy() != null) {
            OrderDetailInsuranceInfoFragment insuranceInfoFragment = new OrderDetailInsuranceInfoFragment();
            insuranceInfoFragment.setPolicy(orderDetail.getPolicy());
            fragments.add(insuranceInfoFragment);
        }
        OrderDetailStatusFragment statusFragment = new OrderDetailStatusFragment();
        statusFragment.setOrderId(orderId);

        fragments.add(statusFragment);
        adapter = new FragmentStateTabAdapter(getSupportFragmentManager(), fragments, tabTitles);

        pager.setAdapter(adapter);

        // setupWithViewPager creates the tabs from the adapter, so setupTabs and selectTab must
        // run after it to find them.
        tabLayout.setupWithViewPager(pager);
        setupTabs();
        selectTab();

        pager.addOnPageChangeListener(this); //监听页面切换事件

        // Each case compares against a status string id, so at most one button is made visible; a
        // value matching no case leaves all three as the layout sets them.
        switch (entrance){
            case R.string.order_status_to_be_delivered:
                tvRemindDelivery.setVisibility(View.VISIBLE);
                break;
            case R.string.order_status_to_be_ordered:
                tvRemindIssue.setVisibility(View.VISIBLE);
                break;
            case R.string.order_status_uncheck:
                tvRemindAudit.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets a freshly inflated custom view whose text is taken from tabTitles at
            // the same index.
            View view = getLayoutInflater().inflate(R.layout.layout_tab_order_detail, null);
            TextView title = (TextView) view.findViewById(R.id.tv_order_detail_tab_title);

            title.setText(tabTitles.get(i));
            tab.setCustomView(view);
        }
    }

    private void selectTab() {
        // Clamps only from above: with two tabs, a requested index 2 becomes 1, the delivery tab.
        if (tabIndex > tabLayout.getTabCount() - 1) {
            tabIndex = tabLayout.getTabCount() - 1;
        }
        currentPage = tabIndex;
        tabLayout.getTabAt(tabIndex).select();
    }

    @Override
    public String getFragmentTitle(Fragment fragment) {
        int index = adapter.getItemPosition(fragment);
        return adapter.getPageTitle(index).toString();
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // Base setup runs first, then its navigation icon is replaced with the back icon.
        super.setupToolbar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.btn_back);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Tells the page being left to load its data, then initialises the newly selected page;
     * currentPage still holds the old index until the last line, so reordering would notify the
     * wrong fragment. Moving from page 0 to page 2 calls onLoadData on 0 and onInit on 2, then
     * stores 2.
     */
    @Override
    public void onPageSelected(int position) {
        ((FragmentView)adapter.getItem(currentPage)).onLoadData();
        ((FragmentView)adapter.getItem(position)).onInit();
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Re-initialises the visible page each time the activity comes to the foreground, including
     * right after onCreate; the adapter exists by then because initView runs in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ((FragmentView)adapter.getItem(currentPage)).onInit();
    }
}
