/*
 * Wires CustomerInfoFragment's annotated fields and click handlers to the inflated layout, and
 * undoes that wiring on unbind. The constructor looks up each view by id. A view missing from the
 * layout, or of the wrong type, makes Utils throw with the field named in the message. The two
 * phone links get DebouncingOnClickListener wrappers that call addPhoneNumber or
 * modifyPhoneNumber. Those views are also kept here so unbind can detach the listeners after the
 * fragment's fields are cleared.
 */
package com.dorrevia.agent.view.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerInfoFragment_ViewBinding implements Unbinder {
    private CustomerInfoFragment target;

    /**
     * Held apart from the fragment's fields because unbind nulls those first and still needs these
     * views to remove the listeners.
     */
    private View viewPhoneNumberNew;
    private View viewAddPhoneNumber;

    public CustomerInfoFragment_ViewBinding(final CustomerInfoFragment target, View source) {
        this.target = target;

        View view;
        target.cvBasicInfo = Utils.findRequiredViewAsType(source, R.id.cv_customer_detail_customer_info_basic_info, "field 'cvBasicInfo'", CardView.class);
        target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_car_owner, "field 'tvCarOwner'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_phone_number, "field 'tvPhoneNumber'", TextView.class);
        // Looked up as a plain View first because the same reference serves both the field cast
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_customer_detail_info_phone_number_new, "field 'tvPhoneNumberNew' and method 'modifyPhoneNumber'");
        target.tvPhoneNumberNew = Utils.castView(view, R.id.tv_customer_detail_info_phone_number_new, "field 'tvPhoneNumberNew'", TextView.class);
        viewPhoneNumberNew = view;
        // The debouncing wrapper ignores a click that arrives while the previous one is still
        // being handled, so a quick double tap starts only one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyPhoneNumber(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_detail_info_add_phone_number, "field 'tvAddPhoneNumber' and method 'addPhoneNumber'");
        target.tvAddPhoneNumber = Utils.castView(view, R.id.tv_customer_detail_info_add_phone_number, "field 'tvAddPhoneNumber'", TextView.class);
        viewAddPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPhoneNumber(v);
            }
        });
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_id_card, "field 'tvIdCard'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_address, "field 'tvAddress'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_car_id, "field 'tvCarId'", TextView.class);
        target.tvBrandType = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_brand_type, "field 'tvBrandType'", TextView.class);
        target.tvEngineId = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_engine_id, "field 'tvEngineId'", TextView.class);
        target.tvFirstRegDate = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_info_first_reg_date, "field 'tvFirstRegDate'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerInfoFragment target = this.target;
        // A second unbind fails loudly rather than clearing nothing. target is nulled right after,
        // so this check holds for every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvBasicInfo = null;
        target.tvCarOwner = null;
        target.tvPhoneNumber = null;
        target.tvPhoneNumberNew = null;
        target.tvAddPhoneNumber = null;
        target.tvIdCard = null;
        target.tvAddress = null;
        target.tvCarNumber = null;
        target.tvCarId = null;
        target.tvBrandType = null;
        target.tvEngineId = null;
        target.tvFirstRegDate = null;

        // Removing the listeners drops their references to the fragment, so these views no longer
        // keep it reachable.
        viewPhoneNumberNew.setOnClickListener(null);
        viewPhoneNumberNew = null;
        viewAddPhoneNumber.setOnClickListener(null);
        viewAddPhoneNumber = null;
    }
}
