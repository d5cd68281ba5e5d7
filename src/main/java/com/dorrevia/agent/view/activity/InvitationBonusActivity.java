/*
 * Shows one wallet entry in detail, such as an invitation bonus, chosen by the walletInfoId intent
 * extra. initData reads the extras and builds the presenter, onCreate then inflates and binds the
 * layout, and each onResume fetches the entry. The response callback stores the entry in
 * walletInfo, and showDetail copies its fields into the text views, using placeholder strings for
 * empty values.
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

public class InvitationBonusActivity extends ActivityBase {
    @BindView(R.id.tv_recharge_detail_serial_number)
    TextView tvSerialNumber;
    @BindView(R.id.tv_recharge_detail_trade_time)
    TextView tvTime;
    @BindView(R.id.tv_recharge_detail_type)
    TextView tvType;
    @BindView(R.id.tv_recharge_detail_amount)
    TextView tvAmount;
    @BindView(R.id.tv_invitation_bonus_detail_invited_person)
    TextView tvInvitedPerson;
    @BindView(R.id.tv_invitation_bonus_detail_related_order)
    TextView tvRelatedOrder;
    @BindView(R.id.tv_recharge_detail_remaining_sum)
    TextView tvRemaingingSum;

    @BindView(R.id.tv_invitation_bonus_detail_title)
    TextView tvTitle;

    private String title;
    private int walletInfoId;
    private WalletInfoDetailTo walletInfo;
    private BasePresenter<DataResponseTo<WalletInfoDetailTo>, ? extends Navigable> request;

    private void initData() {
        title = getIntent().getStringExtra("title");
        // Without the extra the id is -1, and that value is still sent in the request.
        walletInfoId = getIntent().getIntExtra("walletInfoId", -1);

        request = PresenterFactory.create(this, new Action1<DataResponseTo<WalletInfoDetailTo>>() {
            @Override
            public void call(DataResponseTo<WalletInfoDetailTo> detailDataResponseTo) {
                walletInfo = detailDataResponseTo.getData();

                showDetail();
            }
        });
    }

    /**
     * Reads walletInfo fields without a null check, so it expects the response to carry data; an
     * empty trade time shows no_trade_time, and an empty invitee phone or order number shows
     * data_not_found.
     */
    private void showDetail() {

        tvSerialNumber.setText(walletInfo.getSerial_no());
        tvTime.setText(TextUtils.isEmpty(walletInfo.getTrade_at()) ?
                getString(R.string.no_trade_time) : walletInfo.getTrade_at());
        tvType.setText(walletInfo.getBrief());
        // The amount and the balance both go through the price format string.
        tvAmount.setText(getString(R.string.price, walletInfo.getAmount()));

        tvInvitedPerson.setText(TextUtils.isEmpty(walletInfo.getInvitee_phone()) ?
                getString(R.string.data_not_found) : walletInfo.getInvitee_phone());
        tvRelatedOrder.setText(TextUtils.isEmpty(walletInfo.getOrder_no()) ?
                getString(R.string.data_not_found) : walletInfo.getOrder_no());

        tvRemaingingSum.setText(getString(R.string.price, walletInfo.getBalance()));
    }

    @Override
    public String getPageName() {
        return getString(R.string.recharge_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.activity_invitation_bonus_detail);
        ButterKnife.bind(this);

        // Without a title extra, the title view keeps the text from the layout.
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-fetches on every resume, replacing walletInfo with the latest response.
        request.execute(ApiServices.getInstance().getMineService()
                .walletInfoDetail(walletInfoId));
    }
}
