/*
 * Looks up the seven views of a returned-order row and assigns them to the holder: the five shared
 * order fields, the return number and the status image. unbind nulls them again. Every lookup
 * checks both presence and type, so the status view must be an ImageView in the layout.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListReturnedAdapter$Holder_ViewBinding implements Unbinder {
  private OrderListReturnedAdapter.Holder target;

  public OrderListReturnedAdapter$Holder_ViewBinding(OrderListReturnedAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_order_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvForceInsuranceAndTax = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat, "field 'tvForceInsuranceAndTax'", TextView.class);
    target.tvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_business, "field 'tvBusinessInsurance'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvReturnSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_returned_serial_number, "field 'tvReturnSerialNumber'", TextView.class);
    // The holder constructor reads this image's drawable right after binding, so it must be
    // assigned here before that read.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_order_list_child_returned_status, "field 'imgStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderListReturnedAdapter.Holder target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerialNumber = null;
    target.tvCarNumber = null;
    target.tvForceInsuranceAndTax = null;
    target.tvBusinessInsurance = null;
    target.tvInsuranceName = null;
    target.tvReturnSerialNumber = null;
    target.imgStatus = null;
  }
}
