/*
 * Connects the eleven view fields of a CustomerWithBookingTimeAdapter row holder to views in the
 * row layout, and disconnects them on unbind. Nine fields are looked up with a class check against
 * TextView or ImageView, and the two buttons are looked up as plain View. Any id missing from
 * source throws, and the message names the field.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerWithBookingTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerWithBookingTimeAdapter.ViewHolder target;

  public CustomerWithBookingTimeAdapter$ViewHolder_ViewBinding(CustomerWithBookingTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_customer_name, "field 'tvCustomerName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_customer_list_customer_sex, "field 'imgSex'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_customer_list_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvInsuranceNameAndCarId = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_insurance_name_and_car_id, "field 'tvInsuranceNameAndCarId'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_customer_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_date, "field 'tvDate'", TextView.class);
    target.tvStatusAndReason = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_status_and_reason, "field 'tvStatusAndReason'", TextView.class);
    target.tvBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_booking_time, "field 'tvBookingTime'", TextView.class);
    target.tvBookingExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_booking_expired_time, "field 'tvBookingExpiredTime'", TextView.class);
    // findRequiredView does no class check, which matches the plain View type of these fields, so
    // any kind of view can sit behind these two ids.
    target.btnQuotes = Utils.findRequiredView(source, R.id.btn_customer_list_quotes, "field 'btnQuotes'");
    target.btnEndCode = Utils.findRequiredView(source, R.id.btn_customer_list_end_code, "field 'btnEndCode'");
  }

  @Override
  public void unbind() {
    CustomerWithBookingTimeAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail at once, before it touches an
    // already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tvCustomerName = null;
    target.imgSex = null;
    target.imgAvatar = null;
    target.tvInsuranceNameAndCarId = null;
    target.tvPhoneNumber = null;
    target.tvDate = null;
    target.tvStatusAndReason = null;
    target.tvBookingTime = null;
    target.tvBookingExpiredTime = null;
    target.btnQuotes = null;
    target.btnEndCode = null;
  }
}
