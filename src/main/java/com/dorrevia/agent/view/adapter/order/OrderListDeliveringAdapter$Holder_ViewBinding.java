/*
 * Looks up the eight text views of a delivering-order row by resource id and stores them in the
 * holder's fields. unbind nulls them and clears the target, so the holder no longer references the
 * row views. Each lookup throws if the layout lacks the id or the view is not a TextView.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListDeliveringAdapter$Holder_ViewBinding implements Unbinder {
  private OrderListDeliveringAdapter.Holder target;

  /**
   * Called through ButterKnife.bind from the holder constructor, with the inflated row as source.
   */
  public OrderListDeliveringAdapter$Holder_ViewBinding(OrderListDeliveringAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_order_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_car_number, "field 'tvCarNumber'", TextView.class);
    // The quoted string after the id only names the field in the exception message when the lookup
    // fails.
    target.tvForceInsuranceAndTax = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat, "field 'tvForceInsuranceAndTax'", TextView.class);
    target.tvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_business, "field 'tvBusinessInsurance'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_delivery_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_delivery_person_name, "field 'tvName'", TextView.class);
    target.tvPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_paid_amount, "field 'tvPaidAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListDeliveringAdapter.Holder target = this.target;
    // Unbinding twice throws, since the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerialNumber = null;
    target.tvCarNumber = null;
    target.tvForceInsuranceAndTax = null;
    target.tvBusinessInsurance = null;
    target.tvInsuranceName = null;
    target.tvPhoneNumber = null;
    target.tvName = null;
    target.tvPaidAmount = null;
  }
}
