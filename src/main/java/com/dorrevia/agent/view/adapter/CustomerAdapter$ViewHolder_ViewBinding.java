/*
 * Binds CustomerAdapter.ViewHolder's nine views from a row view by id. These are seven text and
 * image views plus the quotes and end-code buttons, which are held as plain View. All of them are
 * nulled on unbind.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomerAdapter.ViewHolder target;

    public CustomerAdapter$ViewHolder_ViewBinding(CustomerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_customer_name, "field 'tvCustomerName'", TextView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_customer_list_customer_sex, "field 'imgSex'", ImageView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_customer_list_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvInsuranceNameAndCarId = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_insurance_name_and_car_id, "field 'tvInsuranceNameAndCarId'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_customer_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_date, "field 'tvDate'", TextView.class);
        target.tvStatusAndReason = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_status_and_reason, "field 'tvStatusAndReason'", TextView.class);
        // The button fields are of type View, so the untyped lookup is used and no cast is needed.
        target.btnQuotes = Utils.findRequiredView(source, R.id.btn_customer_list_quotes, "field 'btnQuotes'");
        target.btnEndCode = Utils.findRequiredView(source, R.id.btn_customer_list_end_code, "field 'btnEndCode'");
    }

    @Override
    public void unbind() {
        // After the first unbind target is null, so later calls return here.
        if (target == null) {
            return;
        }
        target.tvCustomerName = null;
        target.imgSex = null;
        target.imgAvatar = null;
        target.tvInsuranceNameAndCarId = null;
        target.tvPhoneNumber = null;
        target.tvDate = null;
        target.tvStatusAndReason = null;
        target.btnQuotes = null;
        target.btnEndCode = null;
        target = null;
    }
}
