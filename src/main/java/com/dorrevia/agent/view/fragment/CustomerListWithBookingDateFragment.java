/*
 * Lists the customers booked for one date, paging through CustomerListPresenter into a
 * pull-to-refresh list. The date comes from setBookingDate or, after recreation, from saved state,
 * and every load sends it formatted as yyyy-MM-dd. onActivityCreated, onInit, the retry text,
 * swipe refresh and load-more all end in loadCustomers. Refresh and onInit reset the presenter's
 * page to 1, and load-more advances it. showCustomers replaces the held list on page 1 and appends
 * on later pages. The row callbacks read customers by adapter position, so that list and the
 * adapter's items must stay the same.
 */
package com.dorrevia.agent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.net.CustomerListPresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.view.CustomerListView;
import com.dorrevia.agent.view.activity.CustomerDetailActivity;
import com.dorrevia.agent.view.activity.PermissionBaseActivity;
import com.dorrevia.agent.view.activity.RegEndCodeActivity;
import com.dorrevia.agent.view.adapter.CustomerWithBookingTimeAdapter;
import com.dorrevia.agent.view.widget.FooterTextDecoration;
import com.dorrevia.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerListWithBookingDateFragment extends BaseFragment implements CustomerListView {
    @BindView(R.id.rv_customer_list)
    PullToRefreshRecyclerView rvCustomerList;

    @BindView(R.id.tv_customer_list_loading)
    TextView tvLoading;

    private CustomerListPresenter presenter = new CustomerListPresenter(this);

    /**
     * Handles the quotes button. It receives the customer id and owns whatever follows, which this
     * class does not observe.
     */
    private InsurancePlanPresenter actionPresenter = new InsurancePlanPresenter(this);

    private CustomerWithBookingTimeAdapter adapter;

    /**
     * Starts empty and is replaced by the presenter's list on page 1. Later pages are added into
     * that same list object.
     */
    private List<CustomerTo> customers = new ArrayList<>();

    private Date bookingDate;

    public void setBookingDate(Date date) {
        this.bookingDate = date;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a Serializable Date and read back in onCreateView. A null date is stored as
        // null.
        outState.putSerializable("bookingDate", bookingDate);
    }

    /**
     * Becomes true once a refresh or load-more has run. Nothing here sets it back to false, so
     * from then on every load leaves the current list on screen instead of showing the loading
     * text.
     */
    private boolean reloading;

    @OnClick(R.id.tv_customer_list_loading)
    public void reload(View v) {
        // Passes no keywords, like every call in this class.
        loadCustomers(null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCustomers(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_list_with_booking_date, container, false);
        ButterKnife.bind(this, view);
        // A fragment that the system recreates gets no setBookingDate call.
        if (savedInstanceState != null) {
            // Restored here, before loadCustomers first reads it from onActivityCreated.
            bookingDate = (Date) savedInstanceState.getSerializable("bookingDate");
        }

        setupRecyclerView();
        return view;
    }

    @Override
    protected boolean shouldTrackPage() {
        return false;
    }

    @Override
    public void onInit() {
        super.onInit();

        if (isAttached()) {
            // Resetting to page 1 makes the next showCustomers replace the list rather than append
            // to it.
            presenter.setPage(1);
            loadCustomers(null);
        }
    }

    private void loadCustomers(String keywords) {
        if (!reloading) {
            // Until the first refresh or load-more, the list is hidden behind the loading text
            // until a result arrives.
            rvCustomerList.setVisibility(View.GONE);
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.loading);
        }

        presenter.loadNextDaysBooking(keywords, DateFormat.format("yyyy-MM-dd", this.bookingDate).toString());
    }


    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        rvCustomerList.setLayoutManager(llm);

        adapter = new CustomerWithBookingTimeAdapter(getContext());
        adapter.setTimeVisibility(true, false);
        adapter.setClickListener(new CustomerWithBookingTimeAdapter.BookingListener() {

            @Override
            public void onItemClick(int position, Object snippetModel) {
                CustomerTo customer = (CustomerTo) snippetModel;
                Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
                intent.putExtra("customer", customer);
                startActivity(intent);
            }

            @Override
            public void onPhoneClick(int position) {
                // Position indexes the fragment's list, which is the same list given to the
                // adapter, so it matches the tapped row.
                String phone = customers.get(position).getInsured_mobile();

                ((PermissionBaseActivity) getActivity()).callPhone(phone);
            }

            @Override
            public void onQuotesClick(int position) {
                CustomerTo customer = customers.get(position);
                actionPresenter.loadPrevYearPlan(customer.getId());
            }

            @Override
            public void onEndCodeClick(int position) {
                CustomerTo customer = customers.get(position);
                Intent intent = new Intent();
                intent.putExtra("customerId", customer.getId());
                navigate(intent, RegEndCodeActivity.class);
            }
        });
        rvCustomerList.setAdapter(adapter);
        rvCustomerList.setSwipeEnable(true);

        rvCustomerList.setLoadMoreCount(5);
        com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView footer = new FooterTextDecoration(getContext(), rvCustomerList.getRecyclerView());
        footer.setLoadmoreString(getString(R.string.loading));
        // 40dp of footer padding, converted to pixels for the screen density, e.g. 120 px at
        // density 3.0.
        footer.setLoadMorePadding(DensityUtils.dpToPx(40.0F, getContext()));
        rvCustomerList.setLoadMoreFooter(footer);
        rvCustomerList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {

            @Override
            public void onLoadMoreItems() {
                // The value from presenter.getPage() is the current page. Load-more asks
                // for the next one, e.g. page 3 after 2.
                int page = presenter.getPage();
                presenter.setPage(page + 1);

                reloading = true;
                loadCustomers(null);
            }
        });
        rvCustomerList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 so the response replaces the list.
                presenter.setPage(1);

                reloading = true;
                loadCustomers(null);
            }
        });
    }

    @Override
    public void showCustomers(List<CustomerTo> customers, int total) {
        // A null result keeps the current list; only the empty-state text below can still change.
        if (customers != null) {
            rvCustomerList.setVisibility(View.VISIBLE);
            // The page was set before the request, so page 1 here means a first load or a refresh.
            // For example, page 2 adds its rows after those of page 1.
            if (presenter.getPage() == 1) {
                this.customers = customers;
            } else {
                this.customers.addAll(customers);
            }
        }

        // Checks the combined list, so an empty later page still shows the earlier rows. Only an
        // empty total shows data_not_found.
        if (this.customers.size() > 0) {
            tvLoading.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.data_not_found);
        }
        adapter.setItems(this.customers);
        adapter.notifyDataSetChanged();

        rvCustomerList.setOnRefreshComplete();
        // Load-more stays available only when this response brought rows. A null or empty page
        // ends paging; for example, an empty page 4 stops further requests.
        rvCustomerList.onFinishLoading(customers != null && customers.size() > 0, false);
    }

    @Override
    public void showEmptyState() {
        // On failure the list is not hidden, so earlier rows stay beneath the failure text, and
        // paging is stopped.
        tvLoading.setVisibility(View.VISIBLE);
        tvLoading.setText(R.string.loading_failed);
        rvCustomerList.setOnRefreshComplete();
        rvCustomerList.onFinishLoading(false, false);
    }

    public Date getBookingDate() {
        return this.bookingDate;
    }
}
