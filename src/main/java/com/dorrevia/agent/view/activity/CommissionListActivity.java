/*
 * Lists income wallet records, five per page, in a pull-to-refresh list. onResume, pull-to-refresh
 * and load-more all go through loadWalletInfos and differ only in the page number and the
 * refreshing flag. The single presenter built in onCreate delivers every response to
 * showWalletInfos, which replaces the rows for page 1 and appends them for later pages.
 * showWalletInfos reads the shared page field to choose between replacing and appending, so page
 * is set before each request is sent. Tapping a row opens CommissionDetailActivity with that
 * record's id.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.user.to.WalletInfoTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.adapter.WalletInfoAdapter;
import com.dorrevia.agent.view.widget.FooterTextDecoration;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CommissionListActivity extends ActivityBase {
    @BindView(R.id.rv_commission_list)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.tv_commission_list_loading)
    TextView tvLoading;

    /**
     * 1-based number of the last page requested; onResume and pull-to-refresh reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    // set by a pull-to-refresh or load-more so that load keeps the list shown; onResume clears it
    private boolean refreshing;

    private BasePresenter<NewPagedResponseTo<WalletInfoTo>, ? extends Navigable> walletInfoRequest;
    private WalletInfoAdapter walletInfoAdapter;
    /**
     * Rows gathered across pages. A page 1 response replaces this with the response's own list,
     * not a copy, so later pages append into that list.
     */
    private List<WalletInfoTo> walletInfos = new ArrayList<>();

    @Override
    public String getPageName() {
        return getString(R.string.commission_income_detail);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequest();
        setContentView(R.layout.activity_commission_list);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground restarts from page 1 with the full-screen loading state;
        // rows from earlier pages are replaced once the response arrives.
        page = 1;
        refreshing = false;
        loadWalletInfos();
    }

    private void initRequest() {
        walletInfoRequest = PresenterFactory.create(this, new Action1<NewPagedResponseTo<WalletInfoTo>>() {
            @Override
            public void call(final NewPagedResponseTo<WalletInfoTo> data) {
                showWalletInfos(data.getData());
            }
        });
    }

    private void loadWalletInfos() {
        // A first load hides the list behind the loading text, while refresh and load-more keep
        // the list visible.
        if (!refreshing) {
            tvLoading.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            tvLoading.setText(R.string.loading);
        }
        // Asks for "income" records with a page size of 5, matching setLoadMoreCount(5) below.
        walletInfoRequest.execute(ApiServices.getInstance().getMineService().getWalletInfoList(
                "income", page, 5
        ));
    }

    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setSwipeEnable(true);
        rvList.setLoadMoreCount(5);
        final FooterTextDecoration footer = new FooterTextDecoration(this, rvList.getRecyclerView());
        footer.setLoadmoreString(getString(R.string.loading));
        footer.setLoadMorePadding(DensityUtils.dpToPx(40.0F, this));
        rvList.setLoadMoreFooter(footer);
        rvList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // page advances before the request, so the response is appended. For example,
                // after page 1 has loaded, the next load-more requests page 2.
                page++;
                refreshing = true;
                loadWalletInfos();
            }
        });
        rvList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace every row loaded so far.
                page = 1;
                refreshing = true;
                loadWalletInfos();
            }
        });
        walletInfoAdapter = new WalletInfoAdapter(this);
        walletInfoAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final Object data) {
                final WalletInfoTo walletInfo = (WalletInfoTo) data;
                final Intent intent = new Intent();
                // Only the id is passed, so the detail screen receives no title extra.
                intent.putExtra("walletInfoId", walletInfo.getId());
                navigate(intent, CommissionDetailActivity.class);
            }
        });
        rvList.setAdapter(walletInfoAdapter);
    }

    private void showWalletInfos(final List<WalletInfoTo> data) {
        // A null page leaves walletInfos and the list's visibility unchanged, but the refresh and
        // footer states below are still completed.
        if (null != data) {
            rvList.setVisibility(View.VISIBLE);
            if (page == 1) {
                walletInfos = data;
            } else {
                walletInfos.addAll(data);
            }
        }

        // The empty message depends on all rows held, not only on this page. For example, an empty
        // page 3 after two full pages still hides the loading text.
        if (walletInfos.size() > 0) {
            tvLoading.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.data_not_found);
        }

        walletInfoAdapter.setItems(walletInfos);
        walletInfoAdapter.notifyDataSetChanged();
        rvList.setOnRefreshComplete();
        // The first argument is true only when this page had at least one item, so a null page or
        // a page 2 with 0 rows reports false.
        rvList.onFinishLoading(null != data && data.size() > 0, false);
    }
}
