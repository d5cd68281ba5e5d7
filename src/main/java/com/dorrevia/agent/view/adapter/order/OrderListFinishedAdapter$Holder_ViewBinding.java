/*
 * Fills the nine view fields of a finished-order row holder from the inflated row and clears them
 * on unbind. Eight lookups also check the view's type. layoutSucceed is fetched with
 * findRequiredView, so only its presence is checked and it is kept as a plain View. unbind throws
 * on a second call because it nulls target first.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListFinishedAdapter$Holder_ViewBinding implements Unbinder {
  private OrderListFinishedAdapter.Holder target;

  /**
   * Runs during ButterKnife.bind in the holder constructor, so a missing view fails when the row
   * is inflated, not later when it is bound to an item.
   */
  public OrderListFinishedAdapter$Holder_ViewBinding(OrderListFinishedAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_order_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvForceInsuranceAndTax = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat, "field 'tvForceInsuranceAndTax'", TextView.class);
    target.tvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_business, "field 'tvBusinessInsurance'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_paid_amount, "field 'tvPaid'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_order_list_child_finished_status, "field 'imgStatus'", ImageView.class);
    // This is an untyped lookup: any view class carrying this id is accepted.
    target.layoutSucceed = Utils.findRequiredView(source, R.id.layout_order_list_child_finished_succeed, "field 'layoutSucceed'");
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_finished_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListFinishedAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind hits the check above instead of
    // nulling the fields again.
    this.target = null;

    target.tvSerialNumber = null;
    target.tvCarNumber = null;
    target.tvForceInsuranceAndTax = null;
    target.tvBusinessInsurance = null;
    target.tvInsuranceName = null;
    target.tvPaid = null;
    target.imgStatus = null;
    target.layoutSucceed = null;
    target.tvReason = null;
  }
}
