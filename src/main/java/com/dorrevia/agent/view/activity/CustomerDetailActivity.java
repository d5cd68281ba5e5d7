/*
 * Shows one customer's details in four swipeable tabs and offers calling, deleting, registration
 * end code entry and the previous year's plan. onCreate reads the customer and starting tab from
 * the intent, binds the layout, then builds the pager, titled tabs and delete visibility in
 * setupViews. The activity tracks the current tab so that on each page change the page being left
 * gets onLoadData and the page being entered gets onInit; onResume re-runs onInit on the current
 * page. Deletion goes through a confirmation dialog and a presenter whose callbacks either close
 * the screen or re-enable the delete view.
 */
package com.dorrevia.agent.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.CommunicationHistoryView;
import com.dorrevia.agent.view.CustomerView;
import com.dorrevia.agent.view.QuotesListView;
import com.dorrevia.agent.view.StatusListView;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.fragment.CommunicationRecordFragment;
import com.dorrevia.agent.view.fragment.CustomerInfoFragment;
import com.dorrevia.agent.view.fragment.HistoryQuotesFragment;
import com.dorrevia.agent.view.fragment.LastYearPlanFragment;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.agent.view.widget.MultiOperationMenu;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.FragmentPagerTabAdapter;
import com.dorrevia.ui.fragment.FragmentView;
import com.dorrevia.core.util.DensityUtils;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class CustomerDetailActivity extends ActivityBase implements ViewPager.OnPageChangeListener, TitleProvider {

    @BindView(R.id.pager_customer_detail)
    ViewPager pager;
    @BindView(R.id.tab_customer_detail)
    TabLayout tabLayout;
    @BindView(R.id.tv_customer_detail_delete)
    TextView tvDelete;
    private FragmentPagerTabAdapter pagerAdapter;
    /**
     * Index of the page the pager shows; onPageSelected reads it as the page being left before
     * overwriting it.
     */
    private int currentPosition;
    /**
     * From the tabIndex extra, default 0. It must be 0 to 3, because selectInitialTab calls select
     * on getTabAt's result without a null check.
     */
    private int initialTabIndex;
    /**
     * From the customer extra and may be null. Each click handler that uses it returns early when
     * it is null, except onDelete, whose view is hidden in that case.
     */
    private CustomerTo customer;
    private InsurancePlanPresenter planHelper;
    private BasePresenter<BaseResponseTo, ? extends Navigable> deleteRequest;
    private CustomerView customerInfoPage;
    private CommunicationHistoryView communicationPage;
    private StatusListView lastYearPlanPage;
    private QuotesListView historyQuotesPage;

    private void initData() {
        Intent intent = getIntent();
        customer = (CustomerTo) intent.getSerializableExtra("customer");
        initialTabIndex = intent.getIntExtra("tabIndex", 0);
        planHelper = new InsurancePlanPresenter(this);
        // On success a message is shown and the screen closes. The other two callbacks re-enable
        // the delete view that onDelete disabled, so the user can try again after those outcomes.
        deleteRequest = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo baseResponseTo) {
                showInfo(R.string.delete_succeed);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo baseResponseTo) {
                tvDelete.setEnabled(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                tvDelete.setEnabled(true);
            }
        });
    }

    private void setupViews() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Pages and titles are paired by index, so the order in createPages must match this title
        // list.
        List<? extends Fragment> fragments = createPages();
        List<String> titles = Arrays.asList(getString(R.string.customer_detail_customer_info),
                getString(R.string.customer_detail_communication_record),
                getString(R.string.customer_detail_prev_year_plan),
                getString(R.string.customer_detail_history_quotes));
        pagerAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        // Runs after setupWithViewPager has created one tab per adapter page. The loop indexes
        // titles by tab, so the tab count must not exceed the four titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = getLayoutInflater().inflate(R.layout.layout_tab_customer_detail, null);
            TextView textView = (TextView) customView.findViewById(R.id.tv_customer_detail_tab_title);
            String title = titles.get(i);
            textView.setText(title);
            // longer titles get less horizontal padding
            int padding = Math.max(0, DensityUtils.dpToPx(10 - (title.length() - 4) * 5, this));
            textView.setPadding(padding, DensityUtils.dpToPx(4.0F, this), padding, DensityUtils.dpToPx(4.0F, this));
            tab.setCustomView(customView);
        }
        // The initial tab is selected before this activity registers as page listener, so that
        // selection does not reach onPageSelected; selectInitialTab sets currentPosition directly
        // instead.
        selectInitialTab();
        pager.addOnPageChangeListener(CustomerDetailActivity.this);
        // Delete is offered only for status 3 or 4. With no customer, as in createPages, it is
        // hidden.
        tvDelete.setVisibility(customer != null && (customer.getStatus() == 3 || customer.getStatus() == 4) ? View.VISIBLE : View.GONE);
    }

    private List<? extends Fragment> createPages() {
        // Each page is held through the view interface it implements and cast to Fragment for the
        // adapter. Without a customer the pages are still created but get no customer id.
        customerInfoPage = new CustomerInfoFragment();
        communicationPage = new CommunicationRecordFragment();
        lastYearPlanPage = new LastYearPlanFragment();
        historyQuotesPage = new HistoryQuotesFragment();
        if (customer != null) {
            customerInfoPage.setCustomerId(customer.getId());
            communicationPage.setCustomerId(customer.getId());
            lastYearPlanPage.setCustomerId(customer.getId());
            historyQuotesPage.setCustomerId(customer.getId());
        }
        return Arrays.asList(new Fragment[]{(Fragment) customerInfoPage, (Fragment) communicationPage, (Fragment) lastYearPlanPage,
                (Fragment) historyQuotesPage});
    }

    private void selectInitialTab() {
        currentPosition = initialTabIndex;
        tabLayout.getTabAt(initialTabIndex).select();
    }

    /**
     * Maps the fragment to its index through the adapter's getItemPosition, then returns the tab
     * title at that index.
     */
    @Override
    public String getFragmentTitle(Fragment fragment) {
        return pagerAdapter.getPageTitle(pagerAdapter.getItemPosition(fragment)).toString();
    }


    /**
     * Only replaces the field. The pages' customer ids and the delete view's visibility, set once
     * in setupViews, are not updated.
     */
    public void setCustomer(CustomerTo customer) {
        this.customer = customer;
    }

    public CustomerTo getCustomer() {
        return customer;
    }

    @OnClick(R.id.btn_customer_detail_call)
    public void call(View v) {
        if (customer == null) {
            return;
        }
        final String phone = customer.getInsured_mobile();
        final String mobile = customer.getNew_mobile();
        // With a new mobile number the user picks one of the two from a full-width bottom sheet;
        // otherwise the insured mobile is dialed at once. The sheet shows masked numbers but dials
        // the full ones.
        if (!TextUtils.isEmpty(mobile)) {
            MultiOperationMenu menu = new MultiOperationMenu(this, R.style.MaterialDialogSheet);
            menu.setCancelable(true);
            menu.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            menu.getWindow().setGravity(Gravity.BOTTOM);
            menu.addOperation(ValidationUtils.maskPhone(phone), new Runnable() {
                @Override
                public void run() {
                    callPhone(phone);
                }
            });
            menu.addOperation(ValidationUtils.maskPhone(mobile), new Runnable() {
                @Override
                public void run() {
                    callPhone(mobile);
                }
            });
            menu.show();
        } else {
            callPhone(phone);
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.customer_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before the layout is set because it reads only the intent, and its
        // callbacks touch tvDelete only later. bind must come before setupViews, which uses the
        // bound pager, tabs and delete view.
        initData();
        setContentView(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        setupViews();
    }

    @OnClick(R.id.tv_customer_detail_delete)
    public void onDelete(View view) {
        new AlertMessageWithTwoActionDialog(this)
                .setTitleText(getString(R.string.prompt))
                .setContent(getString(R.string.confirm_delete))
                .setPrimaryAction(
                        getString(R.string.delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Disabled until a request callback runs, so repeat taps cannot
                                // send a second delete. customer is non-null here because the
                                // delete view is hidden without one.
                                tvDelete.setEnabled(false);
                                deleteRequest.execute(ApiServices.getInstance().getCustomerService().deleteCustomer(String.valueOf(customer.getId())));
                            }
                        }
                )
                .setSecondaryAction(
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                )
                .show();
    }

    /**
     * Required by OnPageChangeListener; only page selection is handled.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Moving from tab 0 to tab 2 calls onLoadData on page 0, then onInit on page 2, then sets
     * currentPosition to 2. Updating the index first would send both calls to the new page.
     */
    @Override
    public void onPageSelected(int position) {
        ((FragmentView) pagerAdapter.getItem(currentPosition)).onLoadData();
        ((FragmentView) pagerAdapter.getItem(position)).onInit();
        currentPosition = position;
    }

    @Override
    public void onResume() {
        // Re-initialises the visible page each time the activity resumes, including the first
        // start.
        super.onResume();
        ((FragmentView) pagerAdapter.getItem(currentPosition)).onInit();
    }

    @OnClick(R.id.btn_customer_detail_reg_end_code)
    public void regEndCode(View view) {
        if (customer == null) {
            return;
        }
        Intent intent = new Intent();
        // RegEndCodeActivity receives only the customer id.
        intent.putExtra("customerId", customer.getId());
        navigate(intent, RegEndCodeActivity.class);
    }

    @OnClick(R.id.btn_customer_detail_show_plan)
    public void showPlan(View view) {
        if (customer == null) {
            return;
        }
        planHelper.loadPrevYearPlan(customer.getId());
    }

}
