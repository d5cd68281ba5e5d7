/*
 * Connects a CustomerEditCarInfoAdapter.Holder to its card view. The constructor finds five text
 * views, two image views and one plain View by id and writes them into the holder's fields. All
 * lookups happen at once, so a layout that lacks any of these ids fails as soon as the holder is
 * built. unbind nulls every field and the target reference, and it throws IllegalStateException if
 * it is called a second time.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerEditCarInfoAdapter$Holder_ViewBinding implements Unbinder {
  private CustomerEditCarInfoAdapter.Holder target;

  public CustomerEditCarInfoAdapter$Holder_ViewBinding(CustomerEditCarInfoAdapter.Holder target, View source) {
    this.target = target;

    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_customer_edit_car_info_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_customer_edit_car_info_model_name, "field 'tvModelName'", TextView.class);
    target.tvForceInsuranceExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_customer_edit_car_info_force_insurance_expire_date, "field 'tvForceInsuranceExpireDate'", TextView.class);
    target.tvBusinessInsuranceExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_customer_edit_car_info_business_insurance_expire_date, "field 'tvBusinessInsuranceExpireDate'", TextView.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_customer_edit_car_info_quote, "field 'tvQuote'", TextView.class);
    target.imgFooterSplit = Utils.findRequiredViewAsType(source, R.id.img_customer_edit_car_info_footer_split, "field 'imgFooterSplit'", ImageView.class);
    target.imgQuoteSplit = Utils.findRequiredViewAsType(source, R.id.img_customer_edit_car_info_quote_split, "field 'imgQuoteSplit'", ImageView.class);
    // layoutInfo is looked up with no type check, because the holder only needs it as a View to
    // change its layout params.
    target.layoutInfo = Utils.findRequiredView(source, R.id.layout_customer_edit_car_info_info, "field 'layoutInfo'");
  }

  @Override
  public void unbind() {
    CustomerEditCarInfoAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the null check above
    // instead of clearing twice.
    this.target = null;

    target.tvCarNumber = null;
    target.tvModelName = null;
    target.tvForceInsuranceExpireDate = null;
    target.tvBusinessInsuranceExpireDate = null;
    target.tvQuote = null;
    target.imgFooterSplit = null;
    target.imgQuoteSplit = null;
    target.layoutInfo = null;
  }
}
