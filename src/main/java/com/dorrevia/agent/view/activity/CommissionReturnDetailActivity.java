/*
 * Shows one wallet record in the same layout as CommissionDetailActivity, adding the payment
 * channel and trade number. onCreate reads walletInfoId from the intent and prepares the request.
 * Each onResume sends that request, and the callback stores the record and fills seven labels.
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

public class CommissionReturnDetailActivity extends ActivityBase {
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

    private BasePresenter<DataResponseTo<WalletInfoDetailTo>, ? extends Navigable> walletInfoRequest;
    private int walletInfoId;
    private WalletInfoDetailTo walletInfoDetail;

    @Override
    public String getPageName() {
        // Defers to ActivityBase instead of reading a title from the intent.
        return super.getPageName();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only prepares the request; nothing is fetched until onResume.
        loadWalletInfo();
        setContentView(R.layout.activity_commission_return_detail);
        ButterKnife.bind(this);
    }

    private void loadWalletInfo() {
        // When the extra is missing, -1 is requested.
        walletInfoId = getIntent().getIntExtra("walletInfoId", -1);
        walletInfoRequest = PresenterFactory.create(this, new Action1<DataResponseTo<WalletInfoDetailTo>>() {
            @Override
            public void call(final DataResponseTo<WalletInfoDetailTo> data) {
                walletInfoDetail = data.getData();
                showDetail();
            }
        });
    }

    private void showDetail() {
        tvSerialNumber.setText(walletInfoDetail.getSerial_no());
        // Unlike CommissionDetailActivity, the trade time is shown as it is with no placeholder,
        // and the amount gets no sign but goes through the price format.
        tvTime.setText(walletInfoDetail.getTrade_at());
        tvType.setText(walletInfoDetail.getTrade_type_name());
        tvAmount.setText(getString(R.string.price, walletInfoDetail.getAmount()));
        tvPaymentType.setText(walletInfoDetail.getChannel_name());
        tvTradeNumber.setText(walletInfoDetail.getTrade_no());
        tvRemaingingSum.setText(getString(R.string.price, walletInfoDetail.getBalance()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the record again.
        walletInfoRequest.execute(ApiServices.getInstance().getMineService().walletInfoDetail(
                walletInfoId
        ));
    }
}
