/*
 * Connects an InsurancePlanGroupAdapter.Holder's nested list to the RecyclerView in an inflated
 * group row, and nulls that field in unbind, which may run only once.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class InsurancePlanGroupAdapter$Holder_ViewBinding implements Unbinder {
  private InsurancePlanGroupAdapter.Holder target;

  public InsurancePlanGroupAdapter$Holder_ViewBinding(InsurancePlanGroupAdapter.Holder target,
      View source) {
    this.target = target;

    // The lookup throws, naming rvGroup, if the row has no RecyclerView under this ID.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_insurance_plan_insurance_group_list, "field 'rvGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InsurancePlanGroupAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroup = null;
  }
}
