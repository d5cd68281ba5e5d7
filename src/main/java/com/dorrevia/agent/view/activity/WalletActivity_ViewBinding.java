/*
 * Connects WalletActivity to its layout: it looks up the three annotated views, assigns them to
 * the activity's fields, and attaches click handlers for the five clickable views. The clickable
 * views are kept in private fields so unbind() can detach their listeners. Lookup happens once in
 * the constructor, and unbind() may be called only once afterwards.
 */
package com.dorrevia.agent.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * Fills the target's fields from the given root view. Each lookup uses a required-view helper,
     * which fails with an exception carrying the given description if the id is not in the layout,
     * so a layout change that drops an id breaks here at bind time.
     */
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_wallet_details, "field 'rvDetails'", RecyclerView.class);
        target.tvRemainingSum = Utils.findRequiredViewAsType(source, R.id.tv_wallet_remaining_sum, "field 'tvRemainingSum'", TextView.class);
        // The total-commission text view is both a bound field and a click target, so one lookup
        // serves both: it is cast for the field and also kept as the click view.
        View view = Utils.findRequiredView(source, R.id.tv_wallet_total_commission, "field 'tvTotalCommission' and method 'showCommissionList'");
        target.tvTotalCommission = Utils.castView(view, R.id.tv_wallet_total_commission, "field 'tvTotalCommission'", TextView.class);
        this.commissionView = view;
        // The debouncing listener ignores a click that follows too closely after another, so a
        // double tap does not open the commission list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showCommissionList(view);
            }
        });
        // The remaining clickable views are found without a type cast, because they are used only
        // as click sources.
        view = Utils.findRequiredView(source, R.id.layout_wallet_recharge, "method 'recharge'");
        this.rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.recharge(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wallet_withdraw, "method 'withdraw'");
        this.withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.withdraw(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wallet_details, "method 'showWalletTradeList'");
        this.tradeDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showWalletTradeList(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wallet_questions, "method 'showQA'");
        this.questionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showQA(view);
            }
        });
    }

    /**
     * Clears the bound fields on the activity and removes every click listener, so the views no
     * longer hold references back to the activity. A second call finds target already null and
     * throws.
     */
    @Override
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rvDetails = null;
            target.tvRemainingSum = null;
            target.tvTotalCommission = null;

            this.commissionView.setOnClickListener(null);
            this.commissionView = null;

            this.rechargeView.setOnClickListener(null);
            this.rechargeView = null;

            this.withdrawView.setOnClickListener(null);
            this.withdrawView = null;

            this.tradeDetailsView.setOnClickListener(null);
            this.tradeDetailsView = null;

            this.questionsView.setOnClickListener(null);
            this.questionsView = null;
        }
    }

    /**
     * Kept only so unbind() can reach the clicked views again and remove their listeners.
     */
    private View commissionView;
    private View rechargeView;
    private View withdrawView;
    private View tradeDetailsView;
    private View questionsView;
}
