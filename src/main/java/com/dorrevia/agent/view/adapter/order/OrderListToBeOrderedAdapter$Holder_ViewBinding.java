/*
 * Connects the to-be-ordered holder's eight TextView fields to their widgets in an inflated row,
 * and clears them on unbind. The constructor resolves each id inside the row view and assigns the
 * result directly to the matching holder field. unbind releases the holder and nulls every field
 * it set. ButterKnife.bind in the holder's constructor locates this class by name.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListToBeOrderedAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private OrderListToBeOrderedAdapter.Holder target;

  public OrderListToBeOrderedAdapter$Holder_ViewBinding(OrderListToBeOrderedAdapter.Holder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field,
    // so layout mistakes surface when the row is first created.
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_order_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvForceInsuranceAndTax = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat, "field 'tvForceInsuranceAndTax'", TextView.class);
    target.tvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_business, "field 'tvBusinessInsurance'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvRemindIssue = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_remind_issue, "field 'tvRemindIssue'", TextView.class);
    // tvTime is paired with the check-time id, and this must match the holder's @BindView for
    // tvTime.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_check_time, "field 'tvTime'", TextView.class);
    target.tvPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_paid_amount, "field 'tvPaidAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListToBeOrderedAdapter.Holder target = this.target;
    // Guards against a second unbind: target is already null by then, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the holder first means this binding keeps no reference to it after unbind.
    this.target = null;

    target.tvSerialNumber = null;
    target.tvCarNumber = null;
    target.tvForceInsuranceAndTax = null;
    target.tvBusinessInsurance = null;
    target.tvInsuranceName = null;
    target.tvRemindIssue = null;
    target.tvTime = null;
    target.tvPaidAmount = null;
  }
}
