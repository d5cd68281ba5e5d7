/*
 * Connects InsurancePayActivity's payment views and click handlers. Nine fields are looked up in
 * the source view, and six clickable views each get a debounced listener that calls the matching
 * method. Each clickable view is also kept in its own field, so unbind can remove its listener
 * while the activity's view fields are nulled.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrevia.agent.R;

public class InsurancePayActivity_ViewBinding implements Unbinder {
    private InsurancePayActivity target;

    /**
     * These are held only so unbind can clear their listeners.
     */
    private View viewAlipay;
    private View viewWeixinLimitQuestion;
    private View viewPay;
    private View viewWallet;
    private View viewWeixin;
    private View viewWalletLimitQuestion;

    public InsurancePayActivity_ViewBinding(final InsurancePayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view isn't a TextView; the
        // description string names the field in that error.
        target.tvPrePayPrice = Utils.findRequiredViewAsType(source, R.id.tv_insurance_pay_pre_pay, "field 'tvPrePayPrice'", TextView.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_insurance_pay_wallet, "field 'tvWallet'", TextView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_insurance_pay_weixin, "field 'tvWeixin'", TextView.class);
        // Plain View fields need only findRequiredView, with no type check.
        target.checkWallet = Utils.findRequiredView(source, R.id.img_insurance_pay_wallet_check, "field 'checkWallet'");
        target.checkWeixin = Utils.findRequiredView(source, R.id.img_insurance_pay_weixin_check, "field 'checkWeixin'");
        target.checkAlipy = Utils.findRequiredView(source, R.id.img_insurance_pay_alipay_check, "field 'checkAlipy'");
        target.layoutWeixinLimit = Utils.findRequiredView(source, R.id.layout_insurance_pay_weixin_limit, "field 'layoutWeixinLimit'");
        View view;
        // The wallet limit icon is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.img_insurance_pay_wallet_limit_question, "field 'walletLimit' and method 'showWalletLimitQuestion'");
        viewWalletLimitQuestion = view;
        target.walletLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWalletLimitQuestion(v);
            }
        });
        // tvPay is looked up as a View for the listener and cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_insurance_pay_pay, "field 'tvPay' and method 'pay'");
        target.tvPay = Utils.castView(view, R.id.tv_insurance_pay_pay, "field 'tvPay'", TextView.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pay(v);
            }
        });
        // The Weixin limit icon and the three option buttons are click targets only and aren't
        // assigned to activity fields.
        view = Utils.findRequiredView(source, R.id.img_insurance_pay_weixin_limit_question, "method 'showWeixinLimitQuestion'");
        viewWeixinLimitQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWeixinLimitQuestion(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_insurance_pay_alipay, "method 'setAlipay'");
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setAlipay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_insurance_pay_weixin, "method 'setWeixinPay'");
        viewWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWeixinPay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_insurance_pay_wallet, "method 'setWalletPay'");
        viewWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWalletPay(v);
            }
        });
    }

    @Override
    public void unbind() {
        InsurancePayActivity target = this.target;
        // Throws if unbind runs twice, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPrePayPrice = null;
        target.tvWallet = null;
        target.tvWeixin = null;
        target.checkWallet = null;
        target.checkWeixin = null;
        target.checkAlipy = null;
        target.layoutWeixinLimit = null;
        target.walletLimit = null;
        target.tvPay = null;

        // Clearing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        viewWalletLimitQuestion.setOnClickListener(null);
        viewWalletLimitQuestion = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewWeixinLimitQuestion.setOnClickListener(null);
        viewWeixinLimitQuestion = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewWallet.setOnClickListener(null);
        viewWallet = null;
    }
}
