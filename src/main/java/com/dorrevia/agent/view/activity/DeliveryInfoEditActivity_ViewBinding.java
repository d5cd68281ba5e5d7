/*
 * Connects a DeliveryInfoEditActivity to the views of its layout and wires their events back to
 * it. The constructor looks up each required view by id, stores it in the activity's fields, and
 * attaches listeners. Text edits in the car owner, phone number and address fields go to
 * checkCanSave. Clicks on the region, delivery time and save views go to showRegionDialog,
 * showDateTimeDialog and save. unbind reverses all of this and may run only once per binding.
 */
package com.dorrevia.agent.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

public class DeliveryInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private DeliveryInfoEditActivity target;

    /**
     * Each listened-to edit field is kept with its watcher so unbind can detach the very same
     * TextWatcher instance; removeTextChangedListener matches by instance, so a new watcher would
     * not remove the old one.
     */
    private View carOwnerView;
    private TextWatcher carOwnerTextWatcher;
    private View phoneNumberView;
    private TextWatcher phoneNumberTextWatcher;
    private View addressView;
    private TextWatcher addressTextWatcher;
    private View regionView;
    private View deliveryTimeView;
    private View saveView;

    public DeliveryInfoEditActivity_ViewBinding(DeliveryInfoEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the layout lacks this id, so a
        // renamed or removed view breaks binding at construction rather than later.
        view = Utils.findRequiredView(source, R.id.edit_delivery_info_edit_car_owner, "field 'editCarOwner' and method 'checkCanSave'");
        target.editCarOwner = Utils.castView(view, R.id.edit_delivery_info_edit_car_owner, "field 'editCarOwner'", EditText.class);
        carOwnerView = view;
        // Only onTextChanged is forwarded, passing the text, start, before and count values
        // straight to checkCanSave; the other two callbacks are empty.
        carOwnerTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.checkCanSave(p0, p1, p2, p3);
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(carOwnerTextWatcher);
        // Same pattern as the car owner field: all three edit fields share the one checkCanSave
        // handler, which receives only the changed text and not which field changed.
        view = Utils.findRequiredView(source, R.id.edit_delivery_info_edit_phone_number, "field 'editPhoneNumber' and method 'checkCanSave'");
        target.editPhoneNumber = Utils.castView(view, R.id.edit_delivery_info_edit_phone_number, "field 'editPhoneNumber'", EditText.class);
        phoneNumberView = view;
        phoneNumberTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.checkCanSave(p0, p1, p2, p3);
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneNumberTextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_delivery_info_edit_address, "field 'editAddress' and method 'checkCanSave'");
        target.editAddress = Utils.castView(view, R.id.edit_delivery_info_edit_address, "field 'editAddress'", EditText.class);
        addressView = view;
        addressTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.checkCanSave(p0, p1, p2, p3);
            }

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(addressTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_delivery_info_edit_region, "field 'btnRegion' and method 'showRegionDialog'");
        target.btnRegion = Utils.castView(view, R.id.btn_delivery_info_edit_region, "field 'btnRegion'", SettingsButton.class);
        regionView = view;
        // Clicks go through DebouncingOnClickListener, whose doClick hands the clicked view to
        // showRegionDialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRegionDialog(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delivery_info_edit_delivery_time, "field 'btnDeliveryTime' and method 'showDateTimeDialog'");
        target.btnDeliveryTime = Utils.castView(view, R.id.btn_delivery_info_edit_delivery_time, "field 'btnDeliveryTime'", SettingsButton.class);
        deliveryTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDateTimeDialog(p0);
            }
        });
        // The insurance price label is only looked up and cast; it gets no listener, so unbind
        // only nulls its field.
        target.tvInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info_edit_insurance_price, "field 'tvInsurancePrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delivery_info_edit_save, "field 'btnSave' and method 'save'");
        // The save view is assigned without a cast, unlike the other fields.
        target.btnSave = view;
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeliveryInfoEditActivity target = this.target;
        // A second call throws IllegalStateException instead of running again, because the
        // listener views below are already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields in the activity are cleared first, then listeners are detached from the views
        // this binding kept.
        target.editCarOwner = null;
        target.editPhoneNumber = null;
        target.editAddress = null;
        target.btnRegion = null;
        target.btnDeliveryTime = null;
        target.tvInsurancePrice = null;
        target.btnSave = null;


        ((TextView) carOwnerView).removeTextChangedListener(carOwnerTextWatcher);
        carOwnerView = null;
        carOwnerTextWatcher = null;

        ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberTextWatcher);
        phoneNumberView = null;
        phoneNumberTextWatcher = null;

        ((TextView) addressView).removeTextChangedListener(addressTextWatcher);
        addressView = null;
        addressTextWatcher = null;

        // Setting the click listener to null drops the listener that refers to the activity, then
        // the view reference itself is released.
        regionView.setOnClickListener(null);
        regionView = null;
        deliveryTimeView.setOnClickListener(null);
        deliveryTimeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
