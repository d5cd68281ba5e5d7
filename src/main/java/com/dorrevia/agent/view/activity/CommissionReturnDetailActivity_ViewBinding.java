/*
 * Binds seven TextView fields of CommissionReturnDetailActivity. Two of them, payment type and
 * trade number, use ids that the layout shared with CommissionDetailActivity must contain even
 * though that activity does not bind them. Each lookup throws if the id is missing or the view is
 * not a TextView. No listeners are attached, so unbind only nulls the fields and target, and a
 * second unbind throws IllegalStateException.
 */
package com.dorrevia.agent.view.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CommissionReturnDetailActivity_ViewBinding implements Unbinder {
  private CommissionReturnDetailActivity target;

  public CommissionReturnDetailActivity_ViewBinding(CommissionReturnDetailActivity target,
      View source) {
    this.target = target;

    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_trade_time, "field 'tvTime'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvTradeNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_trade_number, "field 'tvTradeNumber'", TextView.class);
    // Assigns the activity field exactly as spelled, tvRemaingingSum, so renaming that field
    // requires the same change here.
    target.tvRemaingingSum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_remaining_sum, "field 'tvRemaingingSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionReturnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast at the check above.
    this.target = null;

    target.tvSerialNumber = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvPaymentType = null;
    target.tvTradeNumber = null;
    target.tvRemaingingSum = null;
  }
}
