/*
 * Shows the details of one wallet recharge record. onCreate reads the record id from the launching
 * intent and prepares a request. The request's success callback stores the returned record and
 * fills the seven text views. The request is sent from onResume, so the record is fetched again
 * each time the screen returns to the foreground. The views are bound after setContentView and are
 * only read when a response arrives.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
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
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

/**
 * 钱包充值详情
 */
public class RechargeDetailActivity extends ActivityBase {

    @BindView(R.id.tv_recharge_detail_serial_number)
    TextView tvSerialNumber;

    @BindView(R.id.tv_recharge_detail_type)
    TextView tvType;

    @BindView(R.id.tv_recharge_detail_amount)
    TextView tvAmount;

    @BindView(R.id.tv_recharge_detail_trade_time)
    TextView tvTime;

    @BindView(R.id.tv_recharge_detail_payment_type)
    TextView tvPaymentType;

    @BindView(R.id.tv_recharge_detail_trade_number)
    TextView tvTradeNumber;

    @BindView(R.id.tv_recharge_detail_remaining_sum)
    TextView tvRemaingingSum;

    /**
     * Presenter for the detail call; it is created in initData so it exists before onResume first
     * executes it.
     */
    private BasePresenter<DataResponseTo<WalletInfoDetailTo>, ? extends Navigable> walletRequest;

    /**
     * -1 when the intent has no walletInfoId extra, and that value is still sent in the request.
     */
    private int walletInfoId;
    private WalletInfoDetailTo walletInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This can run before setContentView because the callback that touches the views only
        // fires after a request, and the first request is made in onResume.
        initData();
        setContentView(R.layout.activity_recharge_detail);
        ButterKnife.bind(this);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        walletInfoId = getIntent().getIntExtra("walletInfoId", -1);
        walletRequest = PresenterFactory.create(this, new Action1<DataResponseTo<WalletInfoDetailTo>>() {
            @Override
            public void call(DataResponseTo<WalletInfoDetailTo> to) {
                // Replaces any earlier record, so a refresh on resume shows the latest values.
                walletInfo = to.getData();
                showDetail();
            }
        });
    }

    /**
     * 展示
     */
    private void showDetail() {
        tvSerialNumber.setText(walletInfo.getSerial_no());
        // A null or empty trade time falls back to a placeholder string; the trade number below
        // does the same.
        tvTime.setText(TextUtils.isEmpty(walletInfo.getTrade_at()) ? getString(R.string.no_trade_time) : walletInfo.getTrade_at());
        tvType.setText(walletInfo.getBrief());
        // The amount and the balance both go through the same price format string.
        tvAmount.setText(getString(R.string.price, walletInfo.getAmount()));
        tvPaymentType.setText(walletInfo.getChannel_name());
        tvTradeNumber.setText(TextUtils.isEmpty(walletInfo.getTrade_no()) ? getString(R.string.no_trade_number) : walletInfo.getTrade_no());
        tvRemaingingSum.setText(getString(R.string.price, walletInfo.getBalance()));
    }

    /**
     * 返回对应界面标题
     */
    @Override
    public String getPageName() {
        return getString(R.string.recharge_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from another screen refreshes
        // the values shown.
        walletRequest.execute(ApiServices.getInstance().getMineService().walletInfoDetail(walletInfoId));
    }
}
