/*
 * Connects an InsurancePlanMenuAdapter.Holder's title, check mark and split line to the views of
 * an inflated menu row; unbind nulls all three and throws if the bindings were already cleared.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class InsurancePlanMenuAdapter$Holder_ViewBinding implements Unbinder {
  private InsurancePlanMenuAdapter.Holder target;

  public InsurancePlanMenuAdapter$Holder_ViewBinding(InsurancePlanMenuAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its ID is missing or the view has the wrong
    // type, so the menu row layout must provide all three.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_insurance_plan_menu_item_title, "field 'tvTitle'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_insurance_plan_menu_item_check, "field 'imgCheck'", ImageView.class);
    target.imgSplit = Utils.findRequiredViewAsType(source, R.id.img_insurance_plan_menu_item_split, "field 'imgSplit'", ImageView.class);
  }

  @Override
  public void unbind() {
    InsurancePlanMenuAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgCheck = null;
    target.imgSplit = null;
  }
}
