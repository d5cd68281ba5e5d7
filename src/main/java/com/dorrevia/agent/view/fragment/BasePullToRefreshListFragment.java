/*
 * Shows a paged list in a pull-to-refresh RecyclerView, with a text view in its place while
 * loading or when nothing was found. onCreateView binds the views and wires the list. requestData
 * asks the subclass's loadData for the current page and size, and the subclass hands the rows back
 * through onDataLoaded. Pulling down resets the page to 1, and scrolling to the end moves it
 * forward by one; both go through requestData. setPaging should run before onCreateView, because
 * initList reads pageSize once for the load-more threshold.
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.FooterTextDecoration;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePullToRefreshListFragment<T, A extends BaseRecyclerAdapter<T>>
        extends BaseFragment {

    @BindView(R.id.rv_pull_to_refresh_list)
    PullToRefreshRecyclerView list;

    @BindView(R.id.tv_pull_to_refresh_list_loading)
    TextView tvLoading;

    /**
     * Made by the subclass's createAdapter inside initList, once per view creation; onDataLoaded
     * pushes the items into it.
     */
    private A adapter;

    /**
     * Holds the rows of every page loaded so far. After a first page, it is the very list passed
     * to onDataLoaded, so later pages are added into that same list object.
     */
    protected List<T> items = new ArrayList<>();

    /**
     * Page to request next. Only 1 replaces the items; any other value, including the initial 0
     * before setPaging, appends.
     */
    private int pageNumber;
    /**
     * Rows per page, passed to loadData and used as the load-more count; it is 0 until setPaging
     * runs.
     */
    private int pageSize;

    /**
     * Set by the first pull or scroll-to-end and never reset in this class.
     */
    private boolean refreshing;

    /**
     * Needs the views bound by ButterKnife, so onCreateView calls it right after binding.
     */
    private void initList() {
        list.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        list.setAdapter(adapter);
        list.setSwipeEnable(true);
        // Reads pageSize as it is at this moment, so a later setPaging call does not change this
        // threshold.
        list.setLoadMoreCount(pageSize);
        final FooterTextDecoration mLoadMoreFooter = new FooterTextDecoration(getContext(),list.getRecyclerView());
        mLoadMoreFooter.setLoadmoreString(getString(R.string.loading));
        // Converts 40 dp to pixels for the current screen density.
        mLoadMoreFooter.setLoadMorePadding(DensityUtils.dpToPx(40.0F, getContext()));
        list.setLoadMoreFooter(mLoadMoreFooter);

        // load the next page when the list is scrolled to its end
        list.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Example: after setPaging(1, 20), the first scroll to the end requests page 2
                // with size 20, and that page is appended.
                pageNumber ++;
                refreshing = true;
                requestData();
            }
        });

        // pull-to-refresh starts again from the first page
        list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                refreshing = true;
                requestData();
            }
        });

    }

    /**
     * Loads only while isAttached() holds, because requestData changes the bound views.
     */
    @Override
    public void onInit() {
        super.onInit();
        if (isAttached()) {
            requestData();
        }
    }

    /**
     * Pass 1 as pageNumber so that the first response replaces the items instead of being appended
     * to them.
     */
    public void setPaging(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    /**
     * Subclasses fetch the given page and report it through onDataLoaded. A null list keeps the
     * current items but still ends the refresh and load-more indicators.
     */
    protected abstract void loadData(int number, int size);

    /**
     * Merges a page into items, switches between the list and the empty text, refreshes the
     * adapter and closes both indicators. Any call counts as the answer to the last request.
     */
    protected void onDataLoaded(List<T> collection) {
        if (collection != null) {
            list.setVisibility(View.VISIBLE);

            // the first page replaces the items, later pages are appended
            if (pageNumber == 1) {
                items = collection;
            } else {
                items.addAll(collection);
            }
        }

        // Tests the merged items, not the new page, so an empty later page keeps the rows already
        // on screen.
        if (items.size() > 0) {
            tvLoading.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.data_not_found);
        }

        adapter.setItems(items);
        adapter.refresh();

        list.setOnRefreshComplete();
        // More pages are offered only when this page had rows. For example, a page of 20 keeps
        // load-more on, while an empty or null page turns it off.
        list.onFinishLoading(collection != null && collection.size() > 0, false);
    }

    /**
     * Override to use another layout; initList calls it once per view.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        return layoutManager;
    }

    protected abstract A createAdapter();

    protected void requestData() {
        // the full loading state is only shown before the first refresh or paging
        if (!refreshing) {
            list.setVisibility(View.GONE);
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.loading);
        }

        // The subclass answers through onDataLoaded, which clears the loading state set above.
        loadData(pageNumber, pageSize);
    }

    /**
     * Starts the first load once the activity exists; by then onCreateView has bound the views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pull_to_refresh_list, container, false);
        // Must come before initList, which uses the bound list.
        ButterKnife.bind(this, view);
        initList();
        return view;
    }

}
