/*
 * Binds the seven text views of RechargeDetailActivity by id and sets no listeners. Each view must
 * exist and must be a TextView. unbind only clears the reference to the activity and rejects a
 * second call.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
    private RechargeDetailActivity target;

    public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted text names the field in that error.
        target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_serial_number, "field 'tvSerialNumber'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_type, "field 'tvType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_amount, "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_trade_time, "field 'tvTime'", TextView.class);
        target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_payment_type, "field 'tvPaymentType'", TextView.class);
        target.tvTradeNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_trade_number, "field 'tvTradeNumber'", TextView.class);
        target.tvRemaingingSum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_remaining_sum, "field 'tvRemaingingSum'", TextView.class);

    }

    @Override
    public void unbind() {
        // The activity's view fields stay assigned after unbind; only this object's reference is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

    }
}
