/*
 * Shows one withdrawal record fetched by id. The id comes from the launching intent, each resume
 * requests the record, and the success callback stores it and fills the text views and a status
 * list. If the intent has no id extra, the request is sent with -1.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.WalletInfoDetailTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.adapter.WithdrawStatusAdapter;
import com.dorrevia.agent.view.widget.NonScrollLinearLayoutManager;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

public class WithdrawDetailActivity extends ActivityBase {
    private BasePresenter<DataResponseTo<WalletInfoDetailTo>, ? extends Navigable> walletInfoLoader;
    /**
     * Defaults to -1 when the intent carries no "walletInfoId" extra.
     */
    private int walletInfoId;
    private WalletInfoDetailTo walletInfo;

    private WithdrawStatusAdapter statusAdapter;
    @BindView(R.id.tv_recharge_detail_serial_number) TextView tvSerialNumber;
    @BindView(R.id.tv_recharge_detail_amount) TextView tvAmount;
    @BindView(R.id.tv_recharge_detail_trade_time) TextView tvTime;
    @BindView(R.id.tv_withdraw_detail_account) TextView tvAccount;
    @BindView(R.id.tv_recharge_detail_payment_type) TextView tvPaymentType;
    @BindView(R.id.tv_recharge_detail_trade_number) TextView tvTradeNumber;
    @BindView(R.id.rv_withdraw_detail_status) RecyclerView rvStatus;

    @Override
    public String getPageName() {
        return getString(R.string.withdraw_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRequests only reads the intent and builds the presenter, so it can run before the
        // layout is set.
        initRequests();
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
    }

    private void initRequests() {
        walletInfoId = getIntent().getIntExtra("walletInfoId", -1);
        walletInfoLoader = PresenterFactory.create(this, new Action1() {
            public void onSuccess(DataResponseTo<WalletInfoDetailTo> response) {
                walletInfo = response.getData();
                bindData();
            }

            @Override
            public void call(Object o) {
                onSuccess((DataResponseTo) o);
            }
        });
    }

    /**
     * An empty trade time or trade number falls back to a placeholder string; the other fields are
     * shown as returned.
     */
    private void bindData() {
        tvSerialNumber.setText(walletInfo.getSerial_no());
        tvTime.setText(TextUtils.isEmpty(walletInfo.getTrade_at()) ? getString(R.string.no_trade_time) : walletInfo.getTrade_at());
        tvAccount.setText(walletInfo.getAccount());
        tvAmount.setText(getString(R.string.price, walletInfo.getAmount()));
        tvPaymentType.setText(walletInfo.getChannel_name());
        tvTradeNumber.setText(TextUtils.isEmpty(walletInfo.getTrade_no()) ? getString(R.string.no_trade_number) : walletInfo.getTrade_no());
        // The layout manager and adapter are created anew on every bind. Each resume's fetch
        // therefore replaces the previous status list instead of appending to it.
        LinearLayoutManager linearLayoutManager = new NonScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStatus.setLayoutManager(linearLayoutManager);
        // The adapter receives the channel name and amount as well as the status items.
        statusAdapter = new WithdrawStatusAdapter(this, walletInfo.getChannel_name(), walletInfo.getAmount());
        rvStatus.setAdapter(statusAdapter);
        // A null progress list leaves the new adapter with no items.
        if (walletInfo.getProgress() != null) {
            statusAdapter.setItems(walletInfo.getProgress());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the record is reloaded whenever the screen returns to the
        // foreground.
        walletInfoLoader.execute(ApiServices.getInstance().getMineService().walletInfoDetail(walletInfoId));
    }
}
