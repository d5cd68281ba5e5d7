/*
 * Shows one wallet record fetched by id, including its trade type and the remaining balance. The
 * id comes from the launching intent, each resume requests the record, and the success callback
 * stores it and fills the text views. It has no status list, and missing values get no
 * placeholders.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.WalletInfoDetailTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

public class WithdrawInterceptionDetailActivity extends ActivityBase {
    private BasePresenter<DataResponseTo<WalletInfoDetailTo>, ? extends Navigable> walletInfoLoader;
    /**
     * Defaults to -1 when the intent carries no "walletInfoId" extra.
     */
    private int walletInfoId;
    private WalletInfoDetailTo walletInfo;

    @BindView(R.id.tv_recharge_detail_serial_number) TextView tvSerialNumber;
    @BindView(R.id.tv_recharge_detail_type) TextView tvType;
    @BindView(R.id.tv_recharge_detail_amount) TextView tvAmount;
    @BindView(R.id.tv_recharge_detail_trade_time) TextView tvTime;
    @BindView(R.id.tv_recharge_detail_payment_type) TextView tvPaymentType;
    @BindView(R.id.tv_recharge_detail_trade_number) TextView tvTradeNumber;
    @BindView(R.id.tv_recharge_detail_remaining_sum) TextView tvRemaingingSum;

    @Override
    public String getPageName() {
        return getString(R.string.withdraw_interception_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequests();
        setContentView(R.layout.activity_withdraw_interception_detail);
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
     * Runs on each successful fetch and overwrites every text view with the newest record.
     */
    private void bindData() {
        tvSerialNumber.setText(walletInfo.getSerial_no());
        // Trade time and trade number are shown as returned, without the placeholders
        // WithdrawDetailActivity uses for empty values.
        tvTime.setText(walletInfo.getTrade_at());
        tvType.setText(walletInfo.getTrade_type_name());
        tvAmount.setText(getString(R.string.price, walletInfo.getAmount()));
        tvPaymentType.setText(walletInfo.getChannel_name());
        tvTradeNumber.setText(walletInfo.getTrade_no());
        // The remaining balance uses the same price format as the amount.
        tvRemaingingSum.setText(getString(R.string.price, walletInfo.getBalance()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the record is reloaded whenever the screen returns to the
        // foreground.
        walletInfoLoader.execute(ApiServices.getInstance().getMineService().walletInfoDetail(walletInfoId));
    }
}
