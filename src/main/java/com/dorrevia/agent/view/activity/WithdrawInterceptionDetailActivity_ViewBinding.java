/*
 * Connects WithdrawInterceptionDetailActivity's seven annotated view fields to its layout. The
 * constructor looks each view up by id and assigns it. unbind nulls the fields once, and a second
 * call throws.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WithdrawInterceptionDetailActivity_ViewBinding implements Unbinder {
  private WithdrawInterceptionDetailActivity target;

  public WithdrawInterceptionDetailActivity_ViewBinding(WithdrawInterceptionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing from the layout or
    // the view has the wrong type.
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
    WithdrawInterceptionDetailActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception rather than a silent second
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity after unbinding.
    target.tvSerialNumber = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvPaymentType = null;
    target.tvTradeNumber = null;
    target.tvRemaingingSum = null;
  }
}
