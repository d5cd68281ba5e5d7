/*
 * Injects the eight text views of a rejected-order row into the holder by id, including the
 * reason, history-quotes and re-transfer views, and nulls them again on unbind. A missing id, or a
 * view that is not a TextView, makes construction throw. A second unbind throws because target is
 * cleared on the first.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListRejectAdapter$Holder_ViewBinding implements Unbinder {
  private OrderListRejectAdapter.Holder target;

  /**
   * Invoked by ButterKnife.bind(this, itemView) in the holder constructor, with the row view as
   * source.
   */
  public OrderListRejectAdapter$Holder_ViewBinding(OrderListRejectAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_order_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvForceInsuranceAndTax = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat, "field 'tvForceInsuranceAndTax'", TextView.class);
    target.tvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_business, "field 'tvBusinessInsurance'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_reject_reason, "field 'tvReason'", TextView.class);
    // The adapter attaches click listeners to this view and the next, and this lookup requires
    // both to be TextViews in the layout.
    target.tvHistoryQuotes = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_history_quotes, "field 'tvHistoryQuotes'", TextView.class);
    target.tvReTransferOut = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_retransfer_out, "field 'tvReTransferOut'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListRejectAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerialNumber = null;
    target.tvCarNumber = null;
    target.tvForceInsuranceAndTax = null;
    target.tvBusinessInsurance = null;
    target.tvInsuranceName = null;
    target.tvReason = null;
    target.tvHistoryQuotes = null;
    target.tvReTransferOut = null;
  }
}
