/*
 * Shows the full wallet trade list with pull-to-refresh and load-more paging, five entries per
 * page. Page number, the refreshing flag and the accumulated list are shared between the swipe
 * listeners, loadData and the response callback. Page 1 replaces the list and later pages are
 * appended. Resuming the screen reloads from page 1 and shows the loading text in place of the
 * list, while a swipe gesture keeps the list visible during the request. Tapping an entry opens
 * the detail screen for its page type.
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
import com.dorrevia.core.util.DensityUtils;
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
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class WalletTradeListActivity extends ActivityBase {
    @BindView(R.id.rv_wallet_trade_list)
    PullToRefreshRecyclerView rvList;

    @BindView(R.id.tv_wallet_trade_list_loading)
    TextView tvLoading;

    private BasePresenter<NewPagedResponseTo<WalletInfoTo>, ? extends Navigable> listCall;
    private WalletInfoAdapter adapter;
    /**
     * One-based page number sent with the next request. The callback also reads it to choose
     * between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Set by either swipe gesture so loadData keeps the list visible; onResume clears it.
     */
    private boolean refreshing;
    /**
     * The list handed to the adapter. After a page-1 response it is the response's own data list,
     * and later pages are added onto that same list.
     */
    private List<WalletInfoTo> tradeList = new ArrayList<>();


    @Override
    public String getPageName() {
        return getString(R.string.wallet_trade_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Presenters are created before the layout is bound; their callback only uses the views
        // once a response arrives.
        initCallbacks();
        setContentView(R.layout.activity_wallet_trade_list);
        ButterKnife.bind(this);

        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, which replaces the shown list.
        pageIndex = 1;
        refreshing = false;
        loadData();
    }

    private void initCallbacks() {
        // The callback runs for both refreshes and load-more responses. For example, after pages 1
        // and 2 with five entries each, the list holds ten. A third page with zero entries leaves
        // ten and reports that nothing was loaded.
        listCall = PresenterFactory.create(this, new Action1<NewPagedResponseTo<WalletInfoTo>>() {
            @Override
            public void call(NewPagedResponseTo<WalletInfoTo> walletInfoToNewPagedResponseTo) {
                List<WalletInfoTo> data = walletInfoToNewPagedResponseTo.getData();
                // A null data list leaves tradeList as it was, so an earlier page stays on screen.
                if (data != null) {
                    rvList.setVisibility(View.VISIBLE);

                    if (pageIndex == 1) {
                        tradeList = data;
                    } else {
                        tradeList.addAll(data);
                    }
                }

                // The empty message depends on the accumulated list, not on the latest page, so an
                // empty later page does not hide entries already shown.
                if (tradeList.size() > 0) {
                    tvLoading.setVisibility(View.GONE);
                } else {
                    tvLoading.setVisibility(View.VISIBLE);
                    tvLoading.setText(R.string.data_not_found);
                }

                // The adapter gets the current list reference each time, because a page-1 response
                // replaces tradeList with a new list object.
                adapter.setItems(tradeList);
                adapter.notifyDataSetChanged();

                // Ends the swipe spinner, then finishes load-more. The first argument is true only
                // when this page returned at least one entry.
                rvList.setOnRefreshComplete();
                rvList.onFinishLoading(data != null && data.size() > 0, false);
            }
        });
    }

    private void loadData() {
        // Only a first load (from onResume) swaps the list for the loading text; swipe refresh and
        // load-more keep the list as it is.
        if (!refreshing) {
            tvLoading.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            tvLoading.setText(R.string.loading);
        }

        // The empty first argument and page size 5 match the request used on the wallet screen, so
        // page 1 here shows the same entries as that summary.
        listCall.execute(ApiServices.getInstance().getMineService().getWalletInfoList("", pageIndex, 5));
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvList.setLayoutManager(layoutManager);

        adapter = new WalletInfoAdapter(this);

        adapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(int position, Object model) {
                WalletInfoTo type = (WalletInfoTo) model;
                Intent intent = new Intent();
                intent.putExtra("walletInfoId", type.getId());

                // Routing is the same as on the wallet screen: "general" and "invite" pass the
                // entry title along with the id, "cash" and "recharge" pass only the id, and other
                // page types are ignored.
                if ("general".equals(type.getPage_type())) {
                    intent.putExtra("title", type.getTitle());
                    navigate(intent, CommissionDetailActivity.class);
                } else if ("cash".equals(type.getPage_type())) {
                    navigate(intent, WithdrawDetailActivity.class);
                } else if ("recharge".equals(type.getPage_type())) {
                    navigate(intent, RechargeDetailActivity.class);
                } else if ("invite".equals(type.getPage_type())) {
                    intent.putExtra("title", type.getTitle());
                    navigate(intent, InvitationBonusActivity.class);
                }
            }
        });

        rvList.setAdapter(adapter);
        rvList.setSwipeEnable(true);

        // Uses 5, the same as the page size in loadData.
        rvList.setLoadMoreCount(5);

        // The load-more footer shows the loading string under the list, with padding converted
        // from 40 dp to pixels for the device.
        final FooterTextDecoration footer = new FooterTextDecoration(this, rvList.getRecyclerView());
        footer.setLoadmoreString(getString(R.string.loading));
        footer.setLoadMorePadding(DensityUtils.dp2px(40.0F, this));

        rvList.setLoadMoreFooter(footer);
        rvList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Moves to the next page before loading, so the callback sees pageIndex greater
                // than 1 and appends.
                pageIndex++;
                refreshing = true;
                loadData();
            }
        });

        rvList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 so the response replaces the list rather than appending to it.
                pageIndex = 1;
                refreshing = true;
                loadData();
            }
        });
    }
}
