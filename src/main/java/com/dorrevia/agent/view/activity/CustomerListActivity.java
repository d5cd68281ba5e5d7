/*
 * Shows a paged, pull-to-refresh list of customers for one end-code category chosen by the
 * launching intent, and lets the user sort, filter, search, call a customer or open their details.
 * Every load goes through loadCustomers, which picks one presenter call from endCodeType. The
 * presenter holds the page, sort, end code, company, expiry month, gender and source settings, and
 * each menu sets these before reloading from page 1. Results arrive through the CustomerListView
 * methods showCustomers and showEmptyState, which replace or append pages and clear the refreshing
 * flag. The end-code popup and filter dialog are built only once their dictionary, expiry month
 * and company data are in UserSession.
 */
package com.dorrevia.agent.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.dict.to.CompanyTo;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.agent.net.CustomerListPresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.CustomerListView;
import com.dorrevia.agent.view.adapter.CustomerAdapter;
import com.dorrevia.agent.view.adapter.CustomerListEndCodeLevel1And3Adapter;
import com.dorrevia.agent.view.adapter.CustomerListEndCodeLevel2Adapter;
import com.dorrevia.agent.view.adapter.CustomerListFilterCompanyAdapter;
import com.dorrevia.agent.view.adapter.CustomerListFilterExpireMonthAdapter;
import com.dorrevia.agent.view.widget.FilterCheckButton;
import com.dorrevia.agent.view.widget.FooterTextDecoration;
import com.dorrevia.agent.view.widget.GridSpacingItemDecoration;
import com.dorrevia.agent.view.widget.NonScrollGridLayoutManager;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.functions.Action1;
import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerListActivity extends ActivityBase implements CustomerListView {

    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.layout_customer_list_filter)
    View layoutFilter;
    @BindView(R.id.layout_customer_list_filter1)
    View layoutFilter1;
    @BindView(R.id.tv_customer_list_order)
    TextView tvOrder;
    @BindView(R.id.tv_customer_list_end_code)
    TextView tvEndCode;
    @BindView(R.id.tv_customer_list_order1)
    TextView tvOrder1;
    @BindView(R.id.tv_customer_list_end_code1)
    TextView tvEndCode1;
    @BindView(R.id.btn_customer_list_search)
    View btnSearch;
    @BindView(R.id.toolbar_customer_list_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer_list_customer_count)
    TextView tvCustomerCount;
    @BindView(R.id.tv_customer_list_loading)
    TextView tvLoading;
    @BindView(R.id.layout_customer_list_search)
    View layoutSearch;
    @BindView(R.id.edit_customer_list_search)
    EditText editSearch;
    @BindView(R.id.btn_customer_list_filter)
    View btnFilter;

    @BindView(R.id.rv_customer_list)
    PullToRefreshRecyclerView rvCustomerList;

    /**
     * String resource id read from the "endCode" extra, defaulting to first_call_customer. It
     * chooses the presenter call and the title, and for the first-call category it also hides the
     * filter bar and marks every loaded customer as a first call.
     */
    private int endCodeType;
    private View filterView;

    /**
     * Null until built; showOrderMenu and showEndCodeMenu do nothing while their popup is null.
     */
    private PopupWindow orderPopup;
    private PopupWindow endCodePopup;
    private RecyclerView endCodeLevel1View;
    private RecyclerView endCodeLevel2View;
    private RecyclerView endCodeLevel3View;

    private RecyclerView companyRecycler;
    private RecyclerView expireMonthRecycler;
    private Dialog filterDialog;

    private CustomerListPresenter customerPresenter;
    private CustomerAdapter customerAdapter;
    /**
     * Shared with the adapter; the click handlers index into it by position, so it must hold
     * exactly what the adapter shows.
     */
    private List<CustomerTo> customers = new ArrayList<>();
    /**
     * The list on screen when search was opened, put back by hideSearchInput.
     */
    private List<CustomerTo> searchBackup;
    /**
     * Selectable wrappers for the expiry month names; the adapter shows them and the click handler
     * toggles them by position.
     */
    private List<ValidationUtils.SelectableItem> expireMonthItems;

    /**
     * The last node clicked at any level of the end-code popup; it reaches the presenter only when
     * OK is pressed.
     */
    private DictTo selectedEndCode;

    /**
     * Passed to all three data loaders in onCreate; whenever it runs, it builds the menus whose
     * data is present.
     */
    private Runnable dataReadyTask;

    /**
     * True while a swipe refresh or load-more is running, so loadCustomers keeps the list visible
     * instead of swapping in the loading text; showCustomers and showEmptyState clear it.
     */
    private boolean refreshing;
    /**
     * Keyword of the last load, so that load-more asks for the next page of the list on screen.
     */
    private String keyword;
    /**
     * callStarted is set when a call intent is launched, and pausedDuringCall is set by onPause
     * only while callStarted is true.
     */
    private boolean callStarted;
    private boolean pausedDuringCall;

    /**
     * Presenter page saved when search opens and restored when it closes, so load-more carries on
     * from the page reached before searching.
     */
    private int savedPage = 1;
    /**
     * -1 until the first result. showCustomers keeps only the first total it sees, so if the first
     * load reports 57 and a search reports 3, closing search shows 57 again.
     */
    private int totalCount = -1;

    private InsurancePlanPresenter insurancePresenter;

    /**
     * Gives one level list of the end-code popup a vertical linear layout.
     */
    private void setupVerticalLayout(RecyclerView layout) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(android.support.v7.widget.LinearLayoutManager.VERTICAL);
        layout.setLayoutManager(layoutManager);
    }

    /**
     * Walks the dictionary tree depth-first through each node's sons and clears every selected
     * flag, so the popup opens with nothing highlighted.
     */
    private void clearDictSelection(List<DictTo> dicts) {
        for (DictTo dictTo : dicts) {
            dictTo.setSelected(false);
            if (dictTo.getSons() != null) {
                clearDictSelection(dictTo.getSons());
            }
        }
    }

    /**
     * Resets both flags, starts a 200 ms timer and then launches an ACTION_CALL intent with a
     * "tel:" URI. The timer is started first so that its window covers the activity launch. Both
     * flags are reset before the intent so that state from an earlier call cannot carry over.
     */
    private void startCall(final String phone) {
        pausedDuringCall = false;
        callStarted = true;
        // If the activity is not paused shortly after starting the call, the call was probably blocked
        Action1 delayAction = new Action1() {
            @Override
            public void call(Object o) {
                if (callStarted && !pausedDuringCall) {
                    String permission = getString(R.string.permission_call_phone);
                    showMessage(getString(R.string.show_permission_manager, permission));
                    callStarted = false;
                    pausedDuringCall = false;
                }
            }
        };
        // The timer ticks on an io thread but the check runs on the main thread, where it can show
        // a message; onPause also sets pausedDuringCall on that thread.
        Observable.timer(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delayAction);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Stores the keyword, so that load-more and reload repeat the same query, and then dispatches
     * on endCodeType to one of eight presenter loads. The page and the filters are not passed here
     * because the presenter holds them, so callers set the page before calling. An endCodeType
     * that matches no case starts no load.
     */
    private void loadCustomers(String keyword) {
        this.keyword = keyword;

        // A fresh load swaps the list for the loading text; a refresh or load-more keeps the list
        // on screen under the library's own indicator.
        if (!refreshing) {
            rvCustomerList.setVisibility(View.GONE);
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.loading);
        }

        // Example: an "endCode" extra of R.string.disconnect_customer routes every load to
        // loadDisconnectCustomers.
        switch (endCodeType) {
            case R.string.first_call_customer:
                customerPresenter.loadFirstCallCustomers(keyword);
                break;

            case R.string.connected_unquote_customer:
                customerPresenter.loadConnectedAndUnquotedCustomers(keyword);
                break;

            case R.string.failed_unquote_customer:
                customerPresenter.loadFailedAndUnquotedCustomers(keyword);
                break;

            case R.string.booking_expired_customer:
                customerPresenter.loadBookingExpiredCustomers(keyword);
                break;

            case R.string.connected_quoted_customer:
                customerPresenter.loadConnectedAndQuotedCustomers(keyword);
                break;

            case R.string.disconnect_customer:
                customerPresenter.loadDisconnectCustomers(keyword);
                break;

            case R.string.failed_disconnect_customer:
                customerPresenter.loadFailedAndDisconnectCustomers(keyword);
                break;

            case R.string.failed_quoted_customer:
                customerPresenter.loadFailedAndQuotedCustomers(keyword);
                break;
        }
    }

    /**
     * Sets the title and the filter bar for the category, attaches the adapter with its tap
     * handlers, and wires pull-to-refresh and load-more to loadCustomers.
     */
    private void setupList() {
        tvTitle.setText(getString(endCodeType == R.string.first_call_customer ? R.string.first_call_customer : R.string.non_first_call_customer));
        layoutFilter.setVisibility(endCodeType == R.string.first_call_customer ? View.GONE : View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(android.support.v7.widget.LinearLayoutManager.VERTICAL);
        rvCustomerList.setLayoutManager(layoutManager);

        customerAdapter = new CustomerAdapter(this);
        customerAdapter.setClickListener(new CustomerAdapter.CustomerActionListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Item taps pass the customer object itself, which travels to the detail screen in
                // the "customer" extra.
                CustomerTo customer = (CustomerTo) item;
                Intent intent = new Intent(CustomerListActivity.this, CustomerDetailActivity.class);
                intent.putExtra("customer", customer);
                startActivity(intent);
            }

            @Override
            public void onEndCodeClick(int position) {
                // The end-code, quotes and phone handlers look the customer up by position in
                // customers.
                CustomerTo customer = customers.get(position);
                Intent intent = new Intent();
                intent.putExtra("customerId", customer.getId());
                navigate(intent, RegEndCodeActivity.class);
            }

            @Override
            public void onQuotesClick(int position) {
                CustomerTo customer = customers.get(position);
                // Asks the insurance presenter for the previous year's plan of this customer; that
                // presenter handles the result.
                insurancePresenter.loadPrevYearPlan(customer.getId());
            }

            @Override
            public void onPhoneClick(int position) {
                final String phone = customers.get(position).getInsured_mobile();
                // When requestPermission returns true the call starts at once. Otherwise it is
                // left to the two runnables, where the first starts the call and the second shows
                // the failure message.
                boolean accessGranted = requestPermission(
                        Manifest.permission.CALL_PHONE,
                        123,
                        getString(R.string.permission_call_phone),
                        new Runnable() {
                            @Override
                            public void run() {
                                startCall(phone);
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                showMessage(getString(R.string.call_phone_failed));
                            }
                        });
                if (accessGranted) {
                    startCall(phone);
                }
            }
        });
        rvCustomerList.setAdapter(customerAdapter);
        rvCustomerList.setSwipeEnable(true);
        rvCustomerList.setLoadMoreCount(5);
        BaseLoadMoreView footer = new FooterTextDecoration(this, rvCustomerList.getRecyclerView());
        footer.setLoadmoreString(getString(R.string.loading));
        footer.setLoadMorePadding(DensityUtils.dpToPx(40.0F, this));
        rvCustomerList.setLoadMoreFooter(footer);
        rvCustomerList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Load-more moves the presenter to the next page and reuses the stored keyword, so
                // search results also page.
                customerPresenter.setPage(customerPresenter.getPage() + 1);
                refreshing = true;
                loadCustomers(keyword);
            }
        });
        rvCustomerList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and drops the keyword.
                customerPresenter.setPage(1);
                refreshing = true;
                loadCustomers(null);
            }
        });
    }

    /**
     * Builds the sort popup from two toggles that exclude each other: sort key "update" or
     * "expired", or null when both are off. Each tap reloads from page 1.
     */
    private void setupOrderMenu() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_customer_list_order, null);
        orderPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        orderPopup.setOutsideTouchable(true);
        orderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both order tabs are cleared, because either one, in layoutFilter or in
                // layoutFilter1, may have opened the popup.
                hideLoading();
                tvOrder.setSelected(false);
                tvOrder1.setSelected(false);
            }
        });
        orderPopup.setBackgroundDrawable(new ColorDrawable(0));

        View tvShowNext = popupView.findViewById(R.id.tv_customer_list_order_show_next);
        View tvExpireDate = popupView.findViewById(R.id.tv_customer_list_order_expire_date);
        tvShowNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with expiry date on, tapping show-next turns it on, turns expiry date
                // off and sorts by "update". A second tap turns it off, and since expiry date is
                // also off, the sort becomes null.
                tvShowNext.setSelected(!tvShowNext.isSelected());
                if (tvShowNext.isSelected()) {
                    customerPresenter.setSortBy("update");
                    tvExpireDate.setSelected(false);
                } else {
                    if (!tvExpireDate.isSelected()) {
                        customerPresenter.setSortBy(null);
                    }
                }
                customerPresenter.setPage(1);
                loadCustomers(null);
            }
        });
        tvExpireDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvExpireDate.setSelected(!tvExpireDate.isSelected());
                if (tvExpireDate.isSelected()) {
                    customerPresenter.setSortBy("expired");
                    tvShowNext.setSelected(false);
                } else {
                    if (!tvShowNext.isSelected()) {
                        customerPresenter.setSortBy(null);
                    }
                }
                customerPresenter.setPage(1);
                loadCustomers(null);
            }
        });
    }

    /**
     * Builds the three-level end-code popup from the dictionary in UserSession. Picking a node at
     * one level fills the next level with its sons. The choice goes to the presenter only on OK.
     */
    private void setupEndCodeMenu() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_customer_list_end_code, null);
        endCodePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        endCodePopup.setOutsideTouchable(true);
        endCodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideLoading();
                tvEndCode.setSelected(false);
                tvEndCode1.setSelected(false);
            }
        });
        endCodePopup.setBackgroundDrawable(new ColorDrawable(0));

        this.endCodeLevel1View = (RecyclerView) popupView.findViewById(R.id.rv_customer_list_end_code_level1);
        this.endCodeLevel2View = (RecyclerView) popupView.findViewById(R.id.rv_customer_list_end_code_level2);
        this.endCodeLevel3View = (RecyclerView) popupView.findViewById(R.id.rv_customer_list_end_code_level3);

        setupVerticalLayout(endCodeLevel1View);
        setupVerticalLayout(endCodeLevel2View);
        setupVerticalLayout(endCodeLevel3View);

        final CustomerListEndCodeLevel1And3Adapter level1Adapter = new CustomerListEndCodeLevel1And3Adapter();
        endCodeLevel1View.setAdapter(level1Adapter);

        final CustomerListEndCodeLevel2Adapter level2Adapter = new CustomerListEndCodeLevel2Adapter();
        endCodeLevel2View.setAdapter(level2Adapter);

        final CustomerListEndCodeLevel1And3Adapter level3Adapter = new CustomerListEndCodeLevel1And3Adapter();
        endCodeLevel3View.setAdapter(level3Adapter);

        // Selection flags live on the shared dictionary objects, so they are cleared before
        // display.
        if (UserSession.getInstance().getDictList() != null) {
            clearDictSelection(UserSession.getInstance().getDictList());
            level1Adapter.setItems(UserSession.getInstance().getDictList());
        }

        level1Adapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Choosing a level-1 node clears its sons' flags, shows them at level 2 and
                // empties level 3, so no grandchild of a previous choice stays visible.
                level1Adapter.select(position);
                DictTo dict = (DictTo) item;
                selectedEndCode = dict;
                List<DictTo> children = dict.getSons();
                if (children != null) {
                    for (DictTo child : children) {
                        child.setSelected(false);
                    }
                    level2Adapter.setItems(children);
                    level3Adapter.setItems(new ArrayList<DictTo>());
                }
            }
        });

        level2Adapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                level2Adapter.select(position);
                DictTo dict = (DictTo) item;
                selectedEndCode = dict;
                List<DictTo> children = dict.getSons();
                if (children != null) {
                    for (DictTo child : children) {
                        child.setSelected(false);
                    }
                    level3Adapter.setItems(children);
                }
            }
        });

        level3Adapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                DictTo dict = (DictTo) item;
                selectedEndCode = dict;
                level3Adapter.select(position);
            }
        });

        View btnReset = popupView.findViewById(R.id.tv_customer_list_filter_end_code_reset);
        View btnOk = popupView.findViewById(R.id.tv_customer_list_filter_end_code_ok);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the highlights and the presenter's end code but does not reload;
                // the next load picks up the change.
                level1Adapter.clearSelection();
                level2Adapter.clearSelection();
                level3Adapter.clearSelection();
                selectedEndCode = null;
                customerPresenter.setEndCode(null);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK commits the last clicked node at whatever level and reloads page 1 without a
                // keyword.
                endCodePopup.dismiss();
                customerPresenter.setPage(1);
                customerPresenter.setEndCode(selectedEndCode);
                loadCustomers(null);
            }
        });
    }

    /**
     * Builds the right-side filter dialog: single-select grids for company and expiry month, and
     * two pairs of toggles that exclude each other, for gender and for source. Each choice is sent
     * to the presenter at once, but the list reloads only on OK.
     */
    private void setupFilterMenu() {
        filterView = getLayoutInflater().inflate(R.layout.layout_customer_list_filter, null);
        companyRecycler = (RecyclerView) filterView.findViewById(R.id.rv_customer_list_filter_company);
        expireMonthRecycler = (RecyclerView) filterView.findViewById(R.id.rv_customer_list_filter_expire_month);

        NonScrollGridLayoutManager companyLayoutManager = new NonScrollGridLayoutManager(this, 2);
        NonScrollGridLayoutManager expireMonthLayoutManager = new NonScrollGridLayoutManager(this, 2);
        companyRecycler.setLayoutManager(companyLayoutManager);
        expireMonthRecycler.setLayoutManager(expireMonthLayoutManager);
        companyRecycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dpToPx(10.0F, this), 2));
        expireMonthRecycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dpToPx(10.0F, this), 2));

        final CustomerListFilterCompanyAdapter companyAdapter = new CustomerListFilterCompanyAdapter();
        final List<CompanyTo> companies = UserSession.getInstance().getCompanies();
        companyAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                // Toggles the clicked row, clears all the others and redraws only the rows whose
                // state changed. Example: with row 1 on, tapping row 3 clears and redraws row 1
                // and turns row 3 on.
                for (int i = 0; i < companies.size(); i++) {
                    CompanyTo company = companies.get(i);
                    boolean prevSelected = company.isSelected();
                    if (position == i) {
                        companyAdapter.notifyItemChanged(i);
                        company.setSelected(!company.isSelected());
                    } else {
                        company.setSelected(false);
                        if (prevSelected) {
                            companyAdapter.notifyItemChanged(i);
                        }
                    }
                }

                CompanyTo company = (CompanyTo) obj;
                // The clicked company becomes the filter only if it ended up selected; a second
                // tap on it removes the filter.
                customerPresenter.setCompany(company.isSelected() ? company : null);
            }
        });
        if (companies != null) {
            companyAdapter.setItems(companies);
        }
        companyRecycler.setAdapter(companyAdapter);

        final CustomerListFilterExpireMonthAdapter expireMonthAdapter = new CustomerListFilterExpireMonthAdapter();
        final List<String> expireMonths = UserSession.getInstance().getExpireMonths();
        expireMonthItems = ValidationUtils.toHolders(expireMonths);
        expireMonthAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                for (int i = 0; i < expireMonthItems.size(); i++) {
                    ValidationUtils.SelectableItem item = expireMonthItems.get(i);
                    boolean prevSelected = item.isSelected();
                    if (position == i) {
                        item.setSelected(!item.isSelected());
                        expireMonthAdapter.notifyItemChanged(i);
                    } else {
                        item.setSelected(false);
                        if (prevSelected) {
                            expireMonthAdapter.notifyItemChanged(i);
                        }
                    }
                }

                // The expiry month filter takes the item's name, or null when this click turned the
                // item off.
                ValidationUtils.SelectableItem item = expireMonthItems.get(position);
                customerPresenter.setExpireMonth(item.isSelected() ? item.getName() : null);
            }
        });

        if (expireMonths != null) {
            expireMonthAdapter.setItems(expireMonthItems);
        }
        expireMonthRecycler.setAdapter(expireMonthAdapter);

        final FilterCheckButton btnGenderMale = (FilterCheckButton) filterView.findViewById(R.id.v_customer_list_filter_male);
        final FilterCheckButton btnGenderFemale = (FilterCheckButton) filterView.findViewById(R.id.v_customer_list_filter_female);
        btnGenderMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGenderMale.setChecked(!btnGenderMale.isChecked());
                if (btnGenderMale.isChecked()) {
                    customerPresenter.setGender("male");
                    btnGenderFemale.setChecked(false);
                } else {
                    if (!btnGenderFemale.isChecked()) {
                        customerPresenter.setGender(null);
                    }
                }
            }
        });
        btnGenderFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGenderFemale.setChecked(!btnGenderFemale.isChecked());
                if (btnGenderFemale.isChecked()) {
                    customerPresenter.setGender("female");
                    btnGenderMale.setChecked(false);
                } else {
                    if (!btnGenderMale.isChecked()) {
                        customerPresenter.setGender(null);
                    }
                }
            }
        });

        final FilterCheckButton btnSourceApp = (FilterCheckButton) filterView.findViewById(R.id.v_customer_list_filter_source_app);
        final FilterCheckButton btnSourcePlatform = (FilterCheckButton) filterView.findViewById(R.id.v_customer_list_filter_source_platform);
        btnSourceApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSourceApp.setChecked(!btnSourceApp.isChecked());
                if (btnSourceApp.isChecked()) {
                    customerPresenter.setSource("app");
                    btnSourcePlatform.setChecked(false);
                } else {
                    if (!btnSourcePlatform.isChecked()) {
                        customerPresenter.setSource(null);
                    }
                }
            }
        });
        btnSourcePlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSourcePlatform.setChecked(!btnSourcePlatform.isChecked());
                if (btnSourcePlatform.isChecked()) {
                    // The platform button maps to the source value "excel".
                    customerPresenter.setSource("excel");
                    btnSourceApp.setChecked(false);
                } else {
                    if (!btnSourceApp.isChecked()) {
                        customerPresenter.setSource(null);
                    }
                }
            }
        });

        View tvReset = filterView.findViewById(R.id.tv_customer_list_filter_reset);
        View tvOk = filterView.findViewById(R.id.tv_customer_list_filter_ok);
        // Reset clears the widgets and all four presenter filters without reloading.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyAdapter.clearSelection();
                expireMonthAdapter.clearSelection();
                btnGenderMale.setChecked(false);
                btnGenderFemale.setChecked(false);
                btnSourceApp.setChecked(false);
                btnSourcePlatform.setChecked(false);
                customerPresenter.setCompany(null);
                customerPresenter.setExpireMonth(null);
                customerPresenter.setGender(null);
                customerPresenter.setSource(null);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog and reloads page 1 with the filters now held by the
                // presenter.
                filterDialog.dismiss();
                customerPresenter.setPage(1);
                loadCustomers(null);
            }
        });

        filterDialog = new Dialog(this, R.style.MaterialRightInOutDialogSheet);
        filterDialog.setContentView(filterView);
        filterDialog.setCancelable(true);
        // The dialog takes two thirds of the screen width, for example 720 px on a 1080 px screen,
        // at full height, pinned to the right.
        filterDialog.getWindow().setLayout((int) (DorreviaApp.getInstance().getScreenWidth() / 3.0f * 2), WindowManager.LayoutParams.MATCH_PARENT);
        filterDialog.getWindow().setGravity(Gravity.RIGHT);
    }

    /**
     * Must run before setupList, which reads endCodeType and wires listeners that use the
     * presenters.
     */
    private void initFields() {
        endCodeType = getIntent().getIntExtra("endCode", R.string.first_call_customer);
        customerPresenter = new CustomerListPresenter(this);
        insurancePresenter = new InsurancePlanPresenter(this);

        dataReadyTask = new Runnable() {
            @Override
            public void run() {
                // The filter dialog needs both the company list and the expiry month list, so it
                // waits until both are loaded.
                if (UserSession.getInstance().getCompanies() != null && UserSession.getInstance().getExpireMonths() != null) {
                    setupFilterMenu();
                }
                if (UserSession.getInstance().getDictList() != null) {
                    setupEndCodeMenu();
                }
            }
        };
    }

    @Override
    public void showCustomers(List<CustomerTo> customers, int totalCount) {

        if (this.totalCount == -1) {
            this.totalCount = totalCount;
        }
        if (customers != null) {
            rvCustomerList.setVisibility(View.VISIBLE);
            for (CustomerTo customer : customers) {
                customer.setFirstCall(endCodeType == R.string.first_call_customer);
            }
            if (customerPresenter.getPage() == 1) {
                // Page 1 keeps the passed list itself, so the appends for later pages go into that
                // list.
                this.customers = customers;
            } else {
                this.customers.addAll(customers);
            }
            tvCustomerCount.setText(getString(R.string.customer_count, totalCount));
        }

        if (this.customers.size() > 0) {
            tvLoading.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.data_not_found);
        }
        customerAdapter.setItems(this.customers);
        customerAdapter.notifyDataSetChanged();

        rvCustomerList.setOnRefreshComplete();
        // The first argument says whether this page returned any customers.
        rvCustomerList.onFinishLoading((customers != null && customers.size() > 0), false);
        refreshing = false;
    }

    @Override
    public void showEmptyState() {
        tvLoading.setVisibility(View.VISIBLE);
        tvLoading.setText(R.string.loading_failed);
        rvCustomerList.setOnRefreshComplete();
        rvCustomerList.onFinishLoading(false, false);
        refreshing = false;
    }

    @OnClick(R.id.btn_back)
    public void back(View v) {
        this.closeActivity();
    }

    @OnClick(R.id.btn_customer_list_cancel_search)
    public void hideSearchInput(View v) {
        customers = searchBackup;
        if (customers.size() > 0) {
            tvLoading.setVisibility(View.GONE);
        }
        customerPresenter.setPage(savedPage);
        keyword = null;
        tvCustomerCount.setText(getString(R.string.customer_count, totalCount));
        customerAdapter.setItems(customers);
        customerAdapter.notifyDataSetChanged();
        tvTitle.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        btnSearch.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        if (endCodeType != R.string.first_call_customer) {
            layoutFilter.setVisibility(View.VISIBLE);
            layoutFilter1.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
    }

    @Override
    public String getPageName() {
        return tvTitle.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
        setContentView(R.layout.activity_customer_list);
        ButterKnife.bind(this);

        setupList();
        setupOrderMenu();

        DorreviaApp.getInstance().loadDicts(dataReadyTask);
        DorreviaApp.getInstance().loadExpireDates(dataReadyTask);
        DorreviaApp.getInstance().loadCompanies(dataReadyTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callStarted) {
            pausedDuringCall = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, so this is where the initial load happens. Returning from a
        // call or a detail screen reloads from page 1.
        customerPresenter.setPage(1);
        loadCustomers(null);
    }

    @OnEditorAction(R.id.edit_customer_list_search)
    public boolean onSearch(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            customerPresenter.setPage(1);
            loadCustomers(editSearch.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.tv_customer_list_loading)
    public void reload(View v) {
        loadCustomers(keyword);
    }

    @OnClick({R.id.tv_customer_list_end_code, R.id.tv_customer_list_end_code1})
    public void showEndCodeMenu(View v) {
        if (endCodePopup != null) {
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                showLoading();
                endCodePopup.showAsDropDown(layoutFilter);
                endCodePopup.update();
            } else {
                endCodePopup.dismiss();
            }
        }
    }

    @OnClick({R.id.btn_customer_list_filter, R.id.btn_customer_list_filter1})
    public void showFilterMenu(View view) {
        if (filterDialog != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = filterDialog.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            filterDialog.show();
        }
    }

    @OnClick({R.id.tv_customer_list_order, R.id.tv_customer_list_order1})
    public void showOrderMenu(View v) {
        if (orderPopup != null) {
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                showLoading();
                orderPopup.showAsDropDown(layoutFilter);
                orderPopup.update();
            } else {
                orderPopup.dismiss();
            }
        }
    }

    @OnClick(R.id.btn_customer_list_search)
    public void showSearchInput(View v) {
        searchBackup = customers;
        savedPage = customerPresenter.getPage();
        tvTitle.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        btnSearch.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.VISIBLE);
        if (endCodeType != R.string.first_call_customer) {
            layoutFilter.setVisibility(View.GONE);
            layoutFilter1.setVisibility(View.VISIBLE);
        }
    }
}
