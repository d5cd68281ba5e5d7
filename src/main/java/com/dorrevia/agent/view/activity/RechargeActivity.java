/*
 * Tops up the agent's balance through Alipay or WeChat Pay. The agent enters an amount and picks
 * one channel; the pay button is enabled only when a channel is chosen and the amount is positive.
 * pay posts a RechargeRequest. For Alipay, the returned order string goes to the Alipay SDK on a
 * background thread, and on status "9000" the screen closes through refreshAfterPayment. For
 * WeChat, the returned fields fill a PayReq that is sent through the app's WeChat API. A static
 * field tracks the live instance so that the static refreshAfterPayment can close it.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.order.to.AlipayResult;
import com.dorrevia.agent.model.user.to.RechargeRequest;
import com.dorrevia.agent.model.user.to.WeixinPayTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.DecimalInputFilter;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.Logger;

import java.util.Map;
import rx.functions.Action1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RechargeActivity extends ActivityBase {

    @BindView(R.id.edit_recharge_amount)
    EditText editAmount;

    @BindView(R.id.tv_insurance_pay_pay)
    TextView tvPay;

    /**
     * The two check marks double as the selected-channel state: the visible one is the chosen
     * channel.
     */
    @BindView(R.id.img_insurance_pay_alipay_check)
    View checkAlipy;

    @BindView(R.id.img_insurance_pay_weixin_check)
    View checkWeixin;

    /**
     * Both presenters are built in initPaymentRequests during onCreate, before the pay button can
     * be tapped.
     */
    private BasePresenter<DataResponseTo<String>, ? extends Navigable> alipayRequest;
    private BasePresenter<DataResponseTo<WeixinPayTo>, ? extends Navigable> weixinRequest;

    private void payByAlipay(final String paymentInfo) {
        // payV2 is called on an io-scheduler thread rather than the main thread. The result is
        // then moved to the main thread, because the handler shows messages and may close the
        // screen.
        Observable.just(paymentInfo).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Func1() {
                    public AlipayResult call(String s) {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> rawResult = alipay.payV2(s, true);

                        // AlipayResult wraps the raw map so the status can be read through
                        // getResultStatus.
                        AlipayResult result = new AlipayResult(rawResult);
                        return result;
                    }

                    @Override
                    public Object call(Object o) {
                        return call((String) o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void onResult(AlipayResult result) {
                        result.getResult();

                        String resultStatus = result.getResultStatus();

                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            showInfo(R.string.pay_succeed);
                            refreshAfterPayment();
                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            String message = getString(R.string.pay_failed);
                            showMessage(message);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onResult((AlipayResult) o);
                    }
                });


    }

    @Override
    public String getPageName() {
        return getString(R.string.recharge);
    }

    /**
     * Static handle so the static refreshAfterPayment can close the live screen. It is set in
     * onCreate and cleared in onDestroy, so it does nothing when no recharge screen exists.
     */
    private static RechargeActivity activeInstance = null;

    public static void refreshAfterPayment() {
        if (activeInstance != null) {
            activeInstance.closeActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so a payment that finishes later still finds this screen.
        activeInstance = this;
        initPaymentRequests();
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setupAmountFilter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep a destroyed activity reachable.
        activeInstance = null;
    }

    private void initPaymentRequests() {
        // Only the success callback acts; the order string it carries goes to payByAlipay.
        alipayRequest = PresenterFactory.create(this,
                new Action1() {
                    public void onSuccess(DataResponseTo<String> to) {
                        String paymentInfo = to.getData();
                        payByAlipay(paymentInfo);
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((DataResponseTo) o);
                    }
                },
                new Action1() {
                    public void onFailure(BaseResponseTo to) {

                    }

                    @Override
                    public void call(Object o) {
                        onFailure((BaseResponseTo) o);
                    }
                }, new Action1() {
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });

        weixinRequest = PresenterFactory.create(this,
                new Action1() {
                    // Copies the server's fields into a PayReq; the timestamp is converted to a
                    // string for the request.
                    public void onSuccess(DataResponseTo<WeixinPayTo> to) {
                        WeixinPayTo data = to.getData();
                        PayReq req = new PayReq();
                        req.appId = data.getAppid();
                        req.partnerId = data.getPartnerid();
                        req.prepayId = data.getPrepayid();
                        req.packageValue = data.getPackageStr();
                        req.nonceStr = data.getNoncestr();
                        req.timeStamp = String.valueOf(data.getTimestamp());
                        req.sign = data.getSign();
                        // The response object is serialized with Gson and logged twice, once as a
                        // plain string and once as formatted JSON, before sending.
                        com.google.gson.Gson gson = new com.google.gson.Gson();

                        String reqStr = gson.toJson(data);
                        Logger.debug("reqStr:" + reqStr);
                        com.orhanobut.logger.Logger.json(reqStr);

                        // sendReq hands the request to WeChat; this class does not handle the
                        // payment's outcome.
                        DorreviaApp.getInstance().getWxApi().sendReq(req);
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((DataResponseTo) o);
                    }
                });

    }

    private void setupAmountFilter() {
        // DecimalInputFilter(7, 2) filters what the amount field accepts, so only text it passes
        // reaches the text handler.
        editAmount.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});
    }

    /**
     * Clears both marks so the setters can then show exactly one.
     */
    private void hidePaymentChecks() {
        checkAlipy.setVisibility(View.GONE);
        checkWeixin.setVisibility(View.GONE);
    }

    private void updatePayButton() {
        // For example, "" or "." throws NumberFormatException and disables the button. "0.00"
        // parses to 0 and also disables it. "12.5" with a channel checked enables it.
        String text = editAmount.getText().toString();
        float amount;
        try {
            amount = Float.parseFloat(text);

            if ((checkAlipy.getVisibility() == View.VISIBLE
                    || checkWeixin.getVisibility() == View.VISIBLE) && amount > 0) {
                tvPay.setEnabled(true);
            } else {
                tvPay.setEnabled(false);
            }
        } catch (NumberFormatException e) {
            tvPay.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.edit_recharge_amount)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        updatePayButton();
    }

    @OnClick(R.id.tv_insurance_pay_pay)
    public void pay(View v) {
        // This uses the same parse as updatePayButton, but a failure leaves amount at 0, so the
        // tap does nothing.
        String text = editAmount.getText().toString();
        float amount = 0f;

        try {
            amount = Float.parseFloat(text);
        } catch (Exception e) {

        }

        if (amount > 0f) {
            // Alipay is checked first. After any channel tap only one mark is visible, and with
            // none visible nothing is sent.
            if (checkAlipy.getVisibility() == View.VISIBLE) {
                RechargeRequest pr = new RechargeRequest();
                // The channel strings "alipay" and "wxpay" go to the backend; each channel uses
                // its own service call and presenter.
                pr.setChannel("alipay");
                pr.setAmount(amount);
                alipayRequest.execute(ApiServices.getInstance().getMineService().recharge(pr));
            } else if (checkWeixin.getVisibility() == View.VISIBLE) {
                RechargeRequest pr = new RechargeRequest();
                pr.setChannel("wxpay");
                pr.setAmount(amount);
                weixinRequest.execute(ApiServices.getInstance().getMineService().rechargeByWeixin(pr));
            }
        }
    }

    @OnClick(R.id.btn_insurance_pay_alipay)
    public void setAlipay(View v) {
        // Both marks are reset first so only the chosen one shows. The button is then
        // re-evaluated, since its state depends on the channel.
        hidePaymentChecks();
        checkAlipy.setVisibility(View.VISIBLE);
        updatePayButton();
    }

    @OnClick(R.id.btn_insurance_pay_weixin)
    public void setWeixinPay(View v) {
        hidePaymentChecks();
        checkWeixin.setVisibility(View.VISIBLE);
        updatePayButton();
    }
}
