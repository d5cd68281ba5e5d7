/*
 * Shows one wallet record. onCreate reads the record id and an optional title from the launching
 * intent and prepares a request whose callback fills the labels. Each onResume sends that request
 * again, so the screen reloads every time it returns to the foreground. The presenter is created
 * before setContentView, but its callback runs only after onResume executes it, and by then
 * ButterKnife has bound the views.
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

public class CommissionDetailActivity extends ActivityBase {
    @BindView(R.id.tv_recharge_detail_serial_number)
    TextView tvSerialNumber;
    @BindView(R.id.tv_recharge_detail_type)
    TextView tvType;
    @BindView(R.id.tv_recharge_detail_amount)
    TextView tvAmount;
    @BindView(R.id.tv_recharge_detail_trade_time)
    TextView tvTime;
    @BindView(R.id.tv_recharge_detail_remaining_sum)
    TextView tvBalance;
    @BindView(R.id.tv_window_title)
    TextView tvTitle;

    private BasePresenter<DataResponseTo<WalletInfoDetailTo>, ? extends Navigable> walletInfoRequest;
    private int walletInfoId;
    private WalletInfoDetailTo walletInfoDetail;
    private String title;

    @Override
    public String getPageName() {
        // Returns the title extra, which is null when the launcher sets none;
        // CommissionListActivity passes only walletInfoId.
        return title;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadWalletInfo();
        setContentView(R.layout.activity_commission_return_detail);
        ButterKnife.bind(this);
        // Without a title extra, the header keeps the text the layout gives it.
        if (title != null) tvTitle.setText(title);
    }

    private void loadWalletInfo() {
        // When the extra is absent, -1 is sent to the service.
        walletInfoId = getIntent().getIntExtra("walletInfoId", -1);
        title = getIntent().getStringExtra("title");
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
        // An empty or null trade time shows the no_trade_time string instead.
        tvTime.setText(TextUtils.isEmpty(walletInfoDetail.getTrade_at()) ? getString(R.string.no_trade_time) : walletInfoDetail.getTrade_at());
        tvType.setText(walletInfoDetail.getBrief());

        // io decides the sign: "out" gives -, "in" gives +, and any other value gives no sign. For
        // example, io "out" with amount 12.5 shows -12.5.
        String symbol = "";
        if ("out".equals(walletInfoDetail.getIo())) {
            symbol = "-";
        } else if ("in".equals(walletInfoDetail.getIo())) {
            symbol = "+";
        }
        tvAmount.setText(symbol + walletInfoDetail.getAmount());
        // The balance goes through the price format string, while the amount above is shown as
        // concatenated text.
        tvBalance.setText(getString(R.string.price, walletInfoDetail.getBalance()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        walletInfoRequest.execute(ApiServices.getInstance().getMineService().walletInfoDetail(
                walletInfoId
        ));
    }
}
