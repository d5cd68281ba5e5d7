/*
 * Shows the signed-in user's wallet: the balance and total commission, a short list of recent
 * wallet entries, and shortcuts to the withdraw, recharge, commission, trade-list and Q&A screens.
 * The two figures are first filled from the cached session user so they appear at once. Each time
 * the screen resumes, two requests run. One fetches the first page of five entries into the
 * adapter. The other fetches the current figures, overwrites the on-screen text, writes the
 * figures back into the session user and keeps them for the withdraw screen.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.user.to.UserTo;
import com.dorrevia.agent.model.user.to.WalletInfoTo;
import com.dorrevia.agent.model.user.to.WalletSimpleInfoTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.view.adapter.WalletInfoAdapter;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import rx.functions.Action1;

public class WalletActivity extends ActivityBase {
    @BindView(R.id.rv_wallet_details)
    RecyclerView rvDetails;

    @BindView(R.id.tv_wallet_remaining_sum)
    TextView tvRemainingSum;

    @BindView(R.id.tv_wallet_total_commission)
    TextView tvTotalCommission;

    /**
     * Presenter for the recent-entries request. Its callback replaces the adapter contents, so the
     * list always shows the newest response only.
     */
    private BasePresenter<NewPagedResponseTo<WalletInfoTo>, ? extends Navigable> walletInfoCall;
    /**
     * Presenter for the balance/income request. Its callback is the only place that sets
     * walletSimpleInfo.
     */
    private BasePresenter<DataResponseTo<WalletSimpleInfoTo>, ? extends Navigable> simpleInfoCall;

    private WalletInfoAdapter walletAdapter;

    /**
     * Latest balance/income from the server. It is null until the first response of simpleInfoCall
     * arrives, and withdraw() passes it on as it is.
     */
    private WalletSimpleInfoTo walletSimpleInfo;


    @Override
    public String getPageName() {
        return getString(R.string.wallet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenters are built before the views are bound, which works because their callbacks
        // only touch views and the adapter when a response arrives, after onResume has started the
        // requests.
        initCallbacks();

        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Asks for page 1 with a page size of 5, so this screen shows at most five entries; the
        // full paged list is in WalletTradeListActivity. Both requests are repeated on every
        // resume, so figures changed on a child screen show up on return.
        walletInfoCall.execute(ApiServices.getInstance().getMineService().getWalletInfoList("", 1, 5));
        simpleInfoCall.execute(ApiServices.getInstance().getMineService().getSimpleWalletInfo());
    }

    private void initCallbacks() {
        walletInfoCall = PresenterFactory.create(this, new Action1<NewPagedResponseTo<WalletInfoTo>>() {
            @Override
            public void call(NewPagedResponseTo<WalletInfoTo> walletInfoNewPagedResponseTo) {
                walletAdapter.setItems(walletInfoNewPagedResponseTo.getData());
            }
        });

        simpleInfoCall = PresenterFactory.create(this, new Action1<DataResponseTo<WalletSimpleInfoTo>>() {
            @Override
            public void call(DataResponseTo<WalletSimpleInfoTo> walletSimpleInfoTo) {
                WalletSimpleInfoTo walletInfo = walletSimpleInfoTo.getData();
                // Stored so the withdraw button can forward the server's figures rather than the
                // cached session values.
                walletSimpleInfo = walletInfo;

                // 更新全局session
                UserTo userInfo = UserSession.getInstance().getUser();
                // With no user in the session, only the screen is updated and nothing is cached.
                if (userInfo != null) {
                    userInfo.setBalance(walletInfo.getBalance());
                    userInfo.setCommission(walletInfo.getIncome());
                }

                // The figures are formatted through string resources that take the value as a
                // format argument, the same resources used for the cached values in
                // setupRecyclerView.
                tvRemainingSum.setText(getString(R.string.price, walletInfo.getBalance()));
                tvTotalCommission.setText(getString(R.string.total_commission, walletInfo.getIncome()));
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        walletAdapter = new WalletInfoAdapter(this);
        // Each tapped entry is routed by its page type, and the entry id always travels as
        // "walletInfoId". For example, an entry with page type "cash" opens WithdrawDetailActivity
        // with only the id. "general" and "invite" also pass the entry title. Any other page type
        // makes the tap do nothing.
        walletAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(int position, Object model) {
                WalletInfoTo type = (WalletInfoTo) model;
                Intent intent = new Intent();
                intent.putExtra("walletInfoId", type.getId());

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

        rvDetails.setLayoutManager(layoutManager);
        rvDetails.setAdapter(walletAdapter);

        // Use cache to display immediately
        UserTo userTo = UserSession.getInstance().getUser();
        // Cached values from the session are shown until the simple-info response replaces them;
        // with no session user, the text views keep their layout defaults.
        if (userTo != null) {
            tvRemainingSum.setText(getString(R.string.price, userTo.getBalance()));
            tvTotalCommission.setText(getString(R.string.total_commission, userTo.getCommission()));
        }
    }

    @OnClick(R.id.layout_wallet_withdraw)
    public void withdraw(View sender) {
        Intent intent = new Intent();
        // Passes walletSimpleInfo as an extra, which is null if the balance response has not
        // arrived yet.
        intent.putExtra("walletInfo", this.walletSimpleInfo);

        navigate(intent, WithdrawActivity.class);
    }

    @OnClick(R.id.layout_wallet_recharge)
    public void recharge(View sender) {
        openActivity(RechargeActivity.class);
    }

    @OnClick(R.id.tv_wallet_total_commission)
    public void showCommissionList(View sender) {
        openActivity(CommissionListActivity.class);
    }

    @OnClick(R.id.layout_wallet_details)
    public void showWalletTradeList(View sender) {
        openActivity(WalletTradeListActivity.class);
    }

    /**
     * Opens the in-app web page with the wallet Q&A address and a localized title; WebViewActivity
     * reads both extras by these keys.
     */
    @OnClick(R.id.btn_wallet_questions)
    public void showQA(View sender) {
        Intent intent = new Intent();
        intent.putExtra("title", getString(R.string.qa));
        intent.putExtra("url", WebUrls.walletQaUrl);
        navigate(intent, WebViewActivity.class);
    }
}
