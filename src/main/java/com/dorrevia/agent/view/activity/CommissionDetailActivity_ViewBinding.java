/*
 * Binds the six TextView fields of CommissionDetailActivity from source by id, and each lookup
 * checks both that the view exists and that it is a TextView. No listeners are attached, so unbind
 * only clears the activity's fields. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.dorrevia.agent.view.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CommissionDetailActivity_ViewBinding implements Unbinder {
  private CommissionDetailActivity target;

  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target, View source) {
    this.target = target;

    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_trade_time, "field 'tvTime'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_remaining_sum, "field 'tvBalance'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_window_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call fail at the check above.
    this.target = null;

    target.tvSerialNumber = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvBalance = null;
    target.tvTitle = null;
  }
}
