/*
 * Connects the to-be-paid order holder's view fields to the widgets of an inflated row, and clears
 * them later. The constructor resolves ten TextViews and one plain View by id inside the row and
 * writes each result straight into the holder. unbind releases the holder and nulls all eleven
 * fields. ButterKnife.bind in the holder's constructor finds this class by name, so the two class
 * names must stay in step.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListToBePaiedAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderListToBePaiedAdapter.Holder target;

  public OrderListToBePaiedAdapter$Holder_ViewBinding(OrderListToBePaiedAdapter.Holder target,
      View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException naming the quoted field if the id is missing
    // or the view is not a TextView.
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_order_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvForceInsuranceAndTax = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat, "field 'tvForceInsuranceAndTax'", TextView.class);
    target.tvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_business, "field 'tvBusinessInsurance'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvSellerPay = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_seller_pay, "field 'tvSellerPay'", TextView.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_remaining_time, "field 'tvRemainingTime'", TextView.class);
    // tvGotoPay and tvDelete are both required even though bindItem only ever shows one of them,
    // so the layout must contain both.
    target.tvGotoPay = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_go_to_pay, "field 'tvGotoPay'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_delete, "field 'tvDelete'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_to_be_paied_tip, "field 'tvTip'", TextView.class);
    // layoutNeedPay is looked up as a plain View, so any widget type under this id is accepted;
    // only a missing id throws.
    target.layoutNeedPay = Utils.findRequiredView(source, R.id.layout_order_list_child_to_be_paied_need_pay, "field 'layoutNeedPay'");
  }

  @Override
  public void unbind() {
    OrderListToBePaiedAdapter.Holder target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields set in the constructor are nulled here; a field added to one list needs
    // adding to the other.
    target.tvSerialNumber = null;
    target.tvCarNumber = null;
    target.tvForceInsuranceAndTax = null;
    target.tvBusinessInsurance = null;
    target.tvInsuranceName = null;
    target.tvSellerPay = null;
    target.tvRemainingTime = null;
    target.tvGotoPay = null;
    target.tvDelete = null;
    target.tvTip = null;
    target.layoutNeedPay = null;
  }
}
