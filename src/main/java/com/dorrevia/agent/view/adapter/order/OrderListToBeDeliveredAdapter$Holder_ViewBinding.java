/*
 * Connects each view field of the to-be-delivered order holder to its widget in an inflated row,
 * and clears those fields later. The constructor looks up eight TextViews by id inside the row
 * view and writes them directly into the holder's fields, while unbind drops the holder reference
 * and nulls the same fields. ButterKnife.bind in the holder's constructor finds this class by its
 * name, so renaming either class breaks that lookup.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListToBeDeliveredAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the bindings as already cleared.
   */
  private OrderListToBeDeliveredAdapter.Holder target;

  public OrderListToBeDeliveredAdapter$Holder_ViewBinding(OrderListToBeDeliveredAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // the row or the view is not a TextView, so a broken layout fails when the holder is built.
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_order_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvForceInsuranceAndTax = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat, "field 'tvForceInsuranceAndTax'", TextView.class);
    target.tvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_business, "field 'tvBusinessInsurance'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvRemindDelivery = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_remind_delivery, "field 'tvRemindDelivery'", TextView.class);
    // tvTip is paired with the delivery-name id; this pairing must match the holder's @BindView
    // for the same field.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_delivery_name, "field 'tvTip'", TextView.class);
    target.tvPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_paid_amount, "field 'tvPaidAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListToBeDeliveredAdapter.Holder target = this.target;
    // A second unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before nulling its fields leaves this binding holding no
    // views.
    this.target = null;

    target.tvSerialNumber = null;
    target.tvCarNumber = null;
    target.tvForceInsuranceAndTax = null;
    target.tvBusinessInsurance = null;
    target.tvInsuranceName = null;
    target.tvRemindDelivery = null;
    target.tvTip = null;
    target.tvPaidAmount = null;
  }
}
