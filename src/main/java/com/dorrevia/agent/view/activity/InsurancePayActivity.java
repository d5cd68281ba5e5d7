/*
 * Lets the user pay an order, identified by the intent's orderId and price, by Alipay, Weixin or
 * wallet. Tapping a method's button shows only that method's check mark and enables the pay
 * button; pay then chooses the request by which check is visible. Each request first fetches
 * payment data from the order service. The Alipay order string goes to PayTask on an IO thread,
 * the Weixin parameters become a PayReq sent through the app's Weixin API, and a wallet success
 * goes straight to the main tabs. Wallet is selectable only when the loaded balance covers the
 * price, and Weixin only when the price doesn't exceed weixinLimitPrice.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.order.to.AlipayResult;
import com.dorrevia.agent.model.user.to.WeixinPayTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.Logger;

import java.util.Map;
import rx.functions.Action1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InsurancePayActivity extends ActivityBase {
    @BindView(R.id.tv_insurance_pay_pre_pay)
    TextView tvPrePayPrice;
    @BindView(R.id.tv_insurance_pay_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_insurance_pay_weixin)
    TextView tvWeixin;
    @BindView(R.id.img_insurance_pay_wallet_check)
    View checkWallet;
    @BindView(R.id.img_insurance_pay_weixin_check)
    View checkWeixin;
    @BindView(R.id.img_insurance_pay_alipay_check)
    View checkAlipy;
    @BindView(R.id.tv_insurance_pay_pay)
    TextView tvPay;
    @BindView(R.id.layout_insurance_pay_weixin_limit)
    View layoutWeixinLimit;
    @BindView(R.id.img_insurance_pay_wallet_limit_question)
    View walletLimit;

    private BasePresenter<DataResponseTo<String>, ? extends Navigable> alipayRequest;
    private BasePresenter<DataResponseTo<String>, ? extends Navigable> walletRequest;
    private BasePresenter<DataResponseTo<WeixinPayTo>, ? extends Navigable> weixinRequest;

    /**
     * -1 when the intent has no orderId.
     */
    private int orderId;
    private float price;
    /**
     * Prices strictly above this disable the Weixin option; for example 3000 is still allowed and
     * 3000.01 is not.
     */
    private float weixinLimitPrice = 3000;
    /**
     * Stays false until loadUserInfo's callback compares the balance, so wallet can't be chosen
     * before then.
     */
    private boolean walletEnough;

    /**
     * Runs the blocking payV2 call on an IO thread, then switches to the main thread to show the
     * result and navigate.
     */
    private void payByAlipay(String orderInfo) {
        Observable.just(orderInfo).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Func1<String, AlipayResult>() {
            @Override
            public AlipayResult call(String s) {
                PayTask payTask = new PayTask(InsurancePayActivity.this);
                Map<String, String> result = payTask.payV2(s, true);
                return new AlipayResult(result);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AlipayResult>() {
            @Override
            public void call(AlipayResult result) {
                String resultInfo = result.getResult();
                if (TextUtils.equals(result.getResultStatus(), "9000")) {
                    showInfo(R.string.pay_succeed);
                    goToMainTab();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    String string = InsurancePayActivity.this.getString(R.string.pay_failed);
                    showMessage(string);
                }
            }
        });
    }

    private void initRequests() {
        // Both values are read here, before the views exist; updatePriceView shows the price after
        // binding.
        this.orderId = getIntent().getIntExtra("orderId", -1);
        this.price = getIntent().getFloatExtra("price", 0);
        alipayRequest = PresenterFactory.create(this, new Action1<DataResponseTo<String>>() {
            @Override
            public void call(DataResponseTo<String> response) {
                // The returned string is handed unchanged to PayTask as the order info.
                String payParam = response.getData();
                payByAlipay(payParam);
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
        walletRequest = PresenterFactory.create(this, new Action1<DataResponseTo<String>>() {
            @Override
            public void call(DataResponseTo<String> response) {
                showInfo(R.string.pay_succeed);
                goToMainTab();
            }
        });
        weixinRequest = PresenterFactory.create(this, new Action1<DataResponseTo<WeixinPayTo>>() {
            @Override
            public void call(DataResponseTo<WeixinPayTo> to) {
                WeixinPayTo wp = to.getData();
                PayReq req = new PayReq();
                req.appId = wp.getAppid();
                req.partnerId = wp.getPartnerid();
                req.prepayId = wp.getPrepayid();
                req.packageValue = wp.getPackageStr();
                req.nonceStr = wp.getNoncestr();
                // PayReq takes the timestamp as a string, so the numeric value is converted.
                req.timeStamp = String.valueOf(wp.getTimestamp());
                req.sign = wp.getSign();
                req.extData = "order";
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String reqStr = gson.toJson(wp);
                Logger.info("reqStr:" + reqStr);
                com.orhanobut.logger.Logger.json(reqStr);
                DorreviaApp.getInstance().getWxApi().sendReq(req);
            }
        });

        // Balance >= price makes wallet selectable; for example, a balance of 500 covers a price
        // of 500, but 499.5 does not. The callback also sets the wallet label, its color and the
        // limit icon from that result.
        DorreviaApp.getInstance().loadUserInfo(new Runnable() {
            @Override
            public void run() {
                float balance = UserSession.getInstance().getUser().getBalance();
                walletEnough = balance >= price;
                tvWallet.setText(getString(R.string.payment_type_wallet, balance));
                tvWallet.setTextColor(walletEnough ? Color.parseColor("#5E7785") : Color.parseColor("#D7D7D7"));
                walletLimit.setVisibility(walletEnough ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Starts MainActivity in a new task with "tab" set to 2 on the intent and "tab" set to 4
     * inside an "extras" bundle.
     */
    private void goToMainTab() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab", 2);
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 4);
        intent.putExtra("extras", bundle);
        navigate(intent, MainActivity.class);
    }

    /**
     * When price exceeds weixinLimitPrice, shows the Weixin limit layout and gives the Weixin
     * label the other text color.
     */
    private void updatePriceView() {
        tvPrePayPrice.setText(getString(R.string.price, price));
        layoutWeixinLimit.setVisibility(price > weixinLimitPrice ? View.VISIBLE : View.GONE);
        tvWeixin.setTextColor(price > weixinLimitPrice ? Color.parseColor("#D7D7D7") : Color.parseColor("#5E7785"));
    }

    @Override
    public String getPageName() {
        return getString(R.string.insurance_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequests();
        setContentView(R.layout.activity_insurance_pay);
        ButterKnife.bind(this);
        // Sets bound views, so it runs after bind; price was read in initRequests.
        updatePriceView();
    }

    @OnClick(R.id.tv_insurance_pay_pay)
    public void pay(View target) {
        // The selection handlers hide all checks before showing one. When no check is visible,
        // nothing is sent.
        if (checkAlipy.getVisibility() == View.VISIBLE) {
            alipayRequest.execute(ApiServices.getInstance().getOrderService().alipay(orderId));
        } else if (checkWeixin.getVisibility() == View.VISIBLE) {
            weixinRequest.execute(ApiServices.getInstance().getOrderService().weiXinPay(orderId));
        } else if (checkWallet.getVisibility() == View.VISIBLE) {
            walletRequest.execute(ApiServices.getInstance().getOrderService().walletPay(orderId));
        }
    }

    private void hideAllChecks() {
        checkAlipy.setVisibility(View.GONE);
        checkWeixin.setVisibility(View.GONE);
        checkWallet.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_insurance_pay_alipay)
    public void setAlipay(View target) {
        hideAllChecks();
        checkAlipy.setVisibility(View.VISIBLE);
        tvPay.setText(getString(R.string.payment_type_alipay_with_price, price));
        tvPay.setEnabled(true);
    }

    @OnClick(R.id.btn_insurance_pay_wallet)
    public void setWalletPay(View target) {
        // Ignored while the balance is short or not yet loaded.
        if (walletEnough) {
            hideAllChecks();
            checkWallet.setVisibility(View.VISIBLE);
            tvPay.setText(getString(R.string.payment_type_wallet_with_price, price));
            tvPay.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_insurance_pay_weixin)
    public void setWeixinPay(View target) {
        // Written as !(price > limit), so a price equal to the limit still allows Weixin.
        if (!(price > weixinLimitPrice)) {
            hideAllChecks();
            checkWeixin.setVisibility(View.VISIBLE);
            tvPay.setText(getString(R.string.payment_type_weixin_with_price, price));
            tvPay.setEnabled(true);
        }
    }

    @OnClick(R.id.img_insurance_pay_wallet_limit_question)
    public void showWalletLimitQuestion(View target) {
        AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(this);
        dialog.setContent(getString(R.string.wallet_money_not_enough));
        dialog.show();
    }

    @OnClick(R.id.img_insurance_pay_weixin_limit_question)
    public void showWeixinLimitQuestion(View target) {
        AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(this);
        dialog.setContent(getString(R.string.weixin_limit_tip));
        dialog.show();
    }
}
