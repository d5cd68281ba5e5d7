/*
 * Connects the seven text views of an unchecked-order row to the fields of
 * OrderListUncheckAdapter.Holder, and later releases them. The constructor looks up each view by
 * id under the given source view and stores it on the holder. unbind clears the holder's
 * references and can succeed only once, because it nulls its own target first.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListUncheckAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. It is null afterwards, which is how a second unbind
   * is detected.
   */
  private OrderListUncheckAdapter.Holder target;

  public OrderListUncheckAdapter$Holder_ViewBinding(OrderListUncheckAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the source view or the view found is not a
    // TextView. The quoted field name appears in that error message.
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_order_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvForceInsuranceAndTax = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat, "field 'tvForceInsuranceAndTax'", TextView.class);
    target.tvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_business, "field 'tvBusinessInsurance'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvRemindAudit = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_remind_audit, "field 'tvRemindAudit'", TextView.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_order_list_child_check_time, "field 'tvAuditTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListUncheckAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerialNumber = null;
    target.tvCarNumber = null;
    target.tvForceInsuranceAndTax = null;
    target.tvBusinessInsurance = null;
    target.tvInsuranceName = null;
    target.tvRemindAudit = null;
    target.tvAuditTime = null;
  }
}
