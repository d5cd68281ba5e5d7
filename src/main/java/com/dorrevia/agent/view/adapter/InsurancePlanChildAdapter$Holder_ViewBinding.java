/*
 * Connects an InsurancePlanChildAdapter.Holder's settings button and split line to the views of an
 * inflated row, and nulls them in unbind, which throws if the bindings were already cleared.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

public class InsurancePlanChildAdapter$Holder_ViewBinding implements Unbinder {
  private InsurancePlanChildAdapter.Holder target;

  public InsurancePlanChildAdapter$Holder_ViewBinding(InsurancePlanChildAdapter.Holder target,
      View source) {
    this.target = target;

    // The button is looked up as the app's SettingsButton type, so the row layout must use that
    // widget under this ID or the lookup throws.
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_insurance_plan_insurance_child_content, "field 'button'", SettingsButton.class);
    target.split = Utils.findRequiredViewAsType(source, R.id.img_insurance_plan_insurance_child_split, "field 'split'", ImageView.class);
  }

  @Override
  public void unbind() {
    InsurancePlanChildAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.split = null;
  }
}
