/*
 * Looks up the icon and text views of an InsurancePlanVehicleModelAdapter.Holder from its item
 * view and clears them on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's binary name plus "_ViewBinding", so the name must keep matching.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class InsurancePlanVehicleModelAdapter$Holder_ViewBinding implements Unbinder {
    private InsurancePlanVehicleModelAdapter.Holder target;

    public InsurancePlanVehicleModelAdapter$Holder_ViewBinding(InsurancePlanVehicleModelAdapter.Holder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
        // layout or the view has another type.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_insurance_plan_vehicle_model_icon, "field 'imgIcon'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_insurance_plan_vehicle_model_content, "field 'tvContent'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        InsurancePlanVehicleModelAdapter.Holder target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgIcon = null;
        target.tvContent = null;
    }
}
