/*
 * Attaches RegEndCodeActivity to its layout. It fills the activity's two buttons, booking row,
 * remark field and save view by id. Debounced clicks on the end-code button, date button and save
 * view go to chooseEndCodes, chooseDateTime and save. Those three clicked views are kept so unbind
 * can clear their listeners; the booking row and remark field get no listener and are not kept.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

public class RegEndCodeActivity_ViewBinding implements Unbinder {
    private RegEndCodeActivity target;

    private View endCodeView;
    private View bookingDateView;
    private View saveView;

    public RegEndCodeActivity_ViewBinding(RegEndCodeActivity target, View source) {
        this.target = target;

        View view;
        // The found view is used both for the field and as the click source; castView throws with
        // the quoted description if it is not a SettingsButton.
        view = Utils.findRequiredView(source, R.id.btn_reg_end_code_choose_end_code, "field 'btnEndCode' and method 'chooseEndCodes'");
        target.btnEndCode = Utils.castView(view, R.id.btn_reg_end_code_choose_end_code, "field 'btnEndCode'", SettingsButton.class);
        endCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseEndCodes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reg_end_code_choose_date_time, "field 'btnBookingDate' and method 'chooseDateTime'");
        target.btnBookingDate = Utils.castView(view, R.id.btn_reg_end_code_choose_date_time, "field 'btnBookingDate'", SettingsButton.class);
        bookingDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseDateTime(v);
            }
        });
        // Bound as a plain View with no listener; the activity only toggles its visibility.
        target.layoutBookingDate = Utils.findRequiredView(source, R.id.layout_reg_end_code_choose_date_time, "field 'layoutBookingDate'");
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_reg_end_code_remark, "field 'editRemark'", EditText.class);
        // The save view is stored as a plain View, matching btnSave's declared type, so no cast is
        // needed.
        saveView = view = Utils.findRequiredView(source, R.id.tv_reg_end_code_save, "field 'btnSave' and method 'save'");
        target.btnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null; the activity's fields stay
        // assigned.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        endCodeView.setOnClickListener(null);
        endCodeView = null;
        bookingDateView.setOnClickListener(null);
        bookingDateView = null;
        saveView.setOnClickListener(null);
        saveView = null;


    }
}
