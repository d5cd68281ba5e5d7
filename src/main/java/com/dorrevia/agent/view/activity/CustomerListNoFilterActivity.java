/*
 * Shows one of five fixed customer lists in a pull-to-refresh recycler, with paged loading and
 * keyword search; the int extra "type", from 0 to 4, picks the list. onCreate reads the type,
 * creates the presenters, binds the views, configures the adapter and list listeners, then
 * requests the first load with no keyword. The presenter answers through showCustomers or
 * showEmptyState. The presenter's page number decides whether a result replaces the list or
 * extends it. Opening search saves the list and page so cancelling can restore them, and dialling
 * starts a short timer that warns if the call seems blocked.
 */
package com.dorrevia.agent.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.net.CustomerListPresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.view.CustomerListView;
import com.dorrevia.agent.view.adapter.CustomerWithBookingTimeAdapter;
import com.dorrevia.agent.view.widget.FooterTextDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

public class CustomerListNoFilterActivity extends ActivityBase implements CustomerListView {
  @BindView(R.id.toolbar_customer_list_title)
  TextView tvTitle;

  @BindView(R.id.rv_customer_list)
  PullToRefreshRecyclerView rvCustomerList;

  @BindView(R.id.layout_customer_list_search)
  View layoutSearch;

  @BindView(R.id.btn_customer_list_search)
  View btnSearch;

  @BindView(R.id.btn_customer_list_back)
  View btnBack;

  @BindView(R.id.edit_customer_list_search)
  EditText editSearch;

  @BindView(R.id.tv_customer_list_loading)
  TextView tvLoading;

  private CustomerListPresenter presenter;

  private CustomerWithBookingTimeAdapter adapter;

  /**
   * Read from the "type" extra. It selects both the title and the presenter call. Any value
   * outside 0 to 4 gives a null title and makes loadCustomers request nothing.
   */
  private int listType;

  /**
   * customers is the list the adapter shows. savedCustomers is the reference saved by
   * showSearchInput and stays null until search is first opened.
   */
  private List<CustomerTo> customers = new ArrayList<>(), savedCustomers;
  /**
   * Page restored to the presenter when search is cancelled.
   */
  private int savedPage = 1;

  /**
   * When true, the next load keeps the current list on screen instead of showing the loading text.
   * loadCustomers clears it on every call.
   */
  private boolean loadingMore;

  /**
   * Keyword of the last load, so that load-more asks for the next page of the list on screen.
   */
  private String keyword;

  /**
   * callPending is true between starting a call and the timer check. onPause sets paused only
   * while a call is pending, and the check resets both flags.
   */
  private boolean paused;
  private boolean callPending;

  private void dialPhone(String phone) {
    callPending = true;
    // If the activity was not paused shortly after starting the call,
    // the call was most likely blocked by a permission manager.
    final Action1 checkCall = new Action1() {
      @Override
      public void call(Object o) {
        if (callPending && !CustomerListNoFilterActivity.this.paused) {
          showMessage(getString(R.string.show_permission_manager, getString(R.string.permission_call_phone)));
        }
        callPending = false;
        CustomerListNoFilterActivity.this.paused = false;
      }
    };
    // After 200 ms the check runs on the main thread, the same thread as onPause. If the dialer
    // has not paused this activity by then, a permission-manager hint is shown.
    Observable.timer(200l, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(checkCall);
    Intent intent;
    // ACTION_CALL places the call directly and needs CALL_PHONE, which onPhoneClick requests
    // before calling here.
    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
    startActivity(intent);
  }

  /**
   * Callers set the presenter's page first; this method never changes it. Storing the keyword lets
   * load-more and reload repeat the same query.
   */
  private void loadCustomers(String keyword) {
    this.keyword = keyword;
    if (!loadingMore) {
      tvLoading.setVisibility(View.VISIBLE);
      rvCustomerList.setVisibility(View.GONE);
      tvLoading.setText(R.string.loading);
    }
    loadingMore = false;
    switch (listType) {
      case 0:
        presenter.loadFirstCallCustomers(keyword);
        break;
      case 1:
        presenter.loadTodayExpiredCustomers(keyword);
        break;
      case 2:
        presenter.loadTodayBookingCustomers(keyword);
        break;
      case 3:
        presenter.loadTodayCalledCustomers(keyword);
        break;
      case 4:
        // Calendar is lenient by default, so day 28 plus 5 in a 30-day month rolls over to day 3
        // of the next month. The result is sent as a yyyy-MM-dd string.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        Date today = new Date();
        c.setTime(today);
        c.set(Calendar.DATE, c.get(Calendar.DATE) + 5);
        CharSequence date = DateFormat.format("yyyy-MM-dd", c);
        presenter.loadNextDaysBooking(keyword, date.toString());
        break;
    }
  }

  private String getTypeTitle(int type) {
    String title = null;
    switch (type) {
      case 0:
        title = getString(R.string.first_call_customer);
        break;
      case 1:
        title = getString(R.string.today_expired);
        break;
      case 2:
        title = getString(R.string.today_booking);
        break;
      case 3:
        title = getString(R.string.today_called);
        break;
      case 4:
        title = getString(R.string.next_five_day_booking);
        break;
    }
    return title;
  }

  private void initViews() {
    tvTitle.setText(getTypeTitle(listType));

    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    rvCustomerList.setLayoutManager(llm);
    adapter = new CustomerWithBookingTimeAdapter(this);
    // Booking time shows for types 1, 2 and 4, and expiry only for type 1. The last call is hidden
    // only for the first-call list, type 0.
    boolean showBooking = listType == 4
        || listType == 2
        || listType == 1;
    boolean showExpired = listType == 1;
    adapter.setTimeVisibility(showBooking, showExpired);
    adapter.setShowLastCall(listType != 0);
    adapter.setClickListener(new CustomerWithBookingTimeAdapter.BookingListener() {

      @Override
      public void onEndCodeClick(int position) {
        // Positions index this.customers, which is the same list handed to the adapter in
        // showCustomers and hideSearchInput.
        CustomerTo customer = customers.get(position);
        Intent intent = new Intent();
        intent.putExtra("customerId", customer.getId());
        navigate(intent, RegEndCodeActivity.class);
      }

      @Override
      public void onItemClick(int position, Object data) {
        CustomerTo customer = (CustomerTo) data;
        Intent intent = new Intent(CustomerListNoFilterActivity.this, CustomerDetailActivity.class);
        intent.putExtra("customer", customer);
        startActivity(intent);
      }

      @Override
      public void onQuotesClick(int position) {
        CustomerTo customer = customers.get(position);
        actionHelper.loadPrevYearPlan(customer.getId());
      }

      @Override
      public void onPhoneClick(int position) {
        final String mobile = customers.get(position).getInsured_mobile();
        // The first Runnable dials and the second reports a failed call; requestPermission is
        // handed both. A true return dials right away here.
        boolean granted = requestPermission(Manifest.permission.CALL_PHONE, 123,
            getString(R.string.permission_call_phone), new Runnable() {
              @Override
              public void run() {
                dialPhone(mobile);
              }
            }, new Runnable() {
              @Override
              public void run() {
                showMessage(getString(R.string.call_phone_failed));
              }
            });
        if (granted) {
          dialPhone(mobile);
        }
      }
    });
    rvCustomerList.setAdapter(adapter);
    rvCustomerList.setSwipeEnable(true);
    rvCustomerList.setLoadMoreCount(5);
    BaseLoadMoreView footer = new FooterTextDecoration(this, rvCustomerList.getRecyclerView());
    footer.setLoadmoreString(getString(R.string.loading));
    footer.setLoadMorePadding(DensityUtils.dpToPx(40f, this));
    rvCustomerList.setLoadMoreFooter(footer);
    rvCustomerList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
      @Override
      public void onLoadMoreItems() {
        // Advancing the page before loading makes showCustomers append the result instead of
        // replacing the list.
        presenter.setPage(presenter.getPage() + 1);
        loadingMore = true;
        // Paging keeps the keyword of the list on screen. Refresh passes no keyword.
        loadCustomers(keyword);
      }
    });
    rvCustomerList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Page 1 replaces the list when the result arrives. loadingMore keeps the old rows visible
        // meanwhile, and the null keyword drops any search term.
        presenter.setPage(1);
        loadingMore = true;
        loadCustomers(null);
      }
    });
  }

  private InsurancePlanPresenter actionHelper;

  private void initData() {
    listType = getIntent().getIntExtra("type", 0);
    presenter = new CustomerListPresenter(this);
    actionHelper = new InsurancePlanPresenter(this);
  }

  /**
   * Page 1 replaces the list with the received one, and later pages append to it; for example, 10
   * rows on page 2 added to 10 give 20. A null result leaves the list as it was but still ends the
   * refresh and loading states.
   */
  @Override
  public void showCustomers(List<CustomerTo> customers, int total) {
    if (customers != null) {
      rvCustomerList.setVisibility(View.VISIBLE);
      if (presenter.getPage() == 1) {
        this.customers = customers;
      } else {
        this.customers.addAll(customers);
      }
    }
    if (this.customers.size() > 0) {
      tvLoading.setVisibility(View.GONE);
    } else {
      tvLoading.setVisibility(View.VISIBLE);
      tvLoading.setText(R.string.data_not_found);
    }
    adapter.setItems(this.customers);
    adapter.refresh();
    rvCustomerList.setOnRefreshComplete();
    // The first argument is true only when this response held at least one customer, so an empty
    // page reports that nothing more arrived.
    rvCustomerList.onFinishLoading(customers != null && customers.size() > 0, false);
  }

  /**
   * Shows the failure text in the same view that reload listens on, so tapping it retries.
   */
  @Override
  public void showEmptyState() {
    tvLoading.setVisibility(View.VISIBLE);
    tvLoading.setText(R.string.loading_failed);
    rvCustomerList.setOnRefreshComplete();
    rvCustomerList.onFinishLoading(false, false);
  }

  @OnClick(R.id.btn_customer_list_back)
  public void back(View view) {
    closeActivity();
  }

  @OnClick(R.id.btn_customer_list_cancel_search)
  public void hideSearchInput(View view) {
    // Requires showSearchInput to have run first, because savedCustomers is null before that.
    customers = savedCustomers;
    if (customers.size() > 0) {
      tvLoading.setVisibility(View.GONE);
    }
    // Restoring the pre-search page lets a later load-more continue from the restored list.
    presenter.setPage(savedPage);
    keyword = null;
    adapter.setItems(customers);
    adapter.refresh();
    tvTitle.setVisibility(View.VISIBLE);
    btnBack.setVisibility(View.VISIBLE);
    btnSearch.setVisibility(View.VISIBLE);
    layoutSearch.setVisibility(View.GONE);
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
  }

  @Override
  public String getPageName() {
    // Comes from the title text, so it follows the list type.
    return tvTitle.getText().toString();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list type and presenters must exist before initViews sets the title and loadCustomers
    // calls the presenter.
    initData();
    setContentView(R.layout.activity_customer_list_no_filter);
    ButterKnife.bind(this);
    initViews();
    loadCustomers(null);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (callPending) {
      paused = true;
    }
  }

  @OnEditorAction(R.id.edit_customer_list_search)
  public boolean onSearch(TextView view, int actionId, KeyEvent event) {
    boolean handled = false;
    // Only the search action is handled. Other actions return false so the editor's default
    // handling runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      // Page 1 makes the search result replace the list instead of appending to it.
      presenter.setPage(1);
      loadCustomers(editSearch.getText().toString());
      handled = true;
    }
    return handled;
  }

  @OnClick(R.id.tv_customer_list_loading)
  public void reload(View view) {
    // Repeats the last keyword at the current page. loadingMore is normally false here, so the
    // loading text shows.
    loadCustomers(keyword);
  }

  @OnClick(R.id.btn_customer_list_search)
  public void showSearchInput(View view) {
    // Keeps the list reference and page so hideSearchInput can put them back.
    savedCustomers = customers;
    savedPage = presenter.getPage();
    tvTitle.setVisibility(View.GONE);
    btnBack.setVisibility(View.GONE);
    btnSearch.setVisibility(View.GONE);
    layoutSearch.setVisibility(View.VISIBLE);
  }
}
