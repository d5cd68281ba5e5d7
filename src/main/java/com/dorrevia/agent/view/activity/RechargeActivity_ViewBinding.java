/*
 * Connects a RechargeActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It sends debounced clicks on the pay, alipay and weixin
 * buttons, and text changes in the amount field, to the activity's methods. It keeps its own
 * reference to every view it gave a listener, so unbind can later remove exactly those listeners.
 * unbind may be called once; a second call throws.
 */
package com.dorrevia.agent.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Held only so unbind can remove the listeners set here; the two check views get no listener,
     * so they are not kept.
     */
    private View payView;
    /**
     * removeTextChangedListener needs this same watcher instance, so it is held until unbind.
     */
    private TextWatcher amountTextWatcher;
    private View amountView;
    private View alipayView;
    private View weixinView;

    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source, and the quoted text names
        // the field or method in that error message.
        target.checkWeixin = Utils.findRequiredView(source, R.id.img_insurance_pay_weixin_check, "field 'checkWeixin'");
        target.checkAlipy = Utils.findRequiredView(source, R.id.img_insurance_pay_alipay_check, "field 'checkAlipy'");
        view = Utils.findRequiredView(source, R.id.tv_insurance_pay_pay, "field 'tvPay' and method 'pay'");
        target.tvPay = Utils.castView(view, R.id.tv_insurance_pay_pay, "field 'tvPay'", TextView.class);
        payView = view;
        // The debounced listener ignores a repeat click that arrives before the previous one has
        // been processed, so a double tap does not run pay twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_recharge_amount, "field 'editAmount' and method 'onTextChange'");
        target.editAmount = Utils.castView(view, R.id.edit_recharge_amount, "field 'editAmount'", EditText.class);
        amountView = view;
        // Only onTextChanged is forwarded, with its four arguments unchanged; the before and after
        // callbacks do nothing.
        amountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChange(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(amountTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_insurance_pay_alipay, "method 'setAlipay'");
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setAlipay(v);
            }
        });
        weixinView = Utils.findRequiredView(source, R.id.btn_insurance_pay_weixin, "method 'setWeixinPay'");
        weixinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWeixinPay(v);
            }
        });

    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: once it is null, any further unbind fails at once
        // instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        payView.setOnClickListener(null);
        payView = null;
        ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
        amountTextWatcher = null;
        amountView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;


    }
}
