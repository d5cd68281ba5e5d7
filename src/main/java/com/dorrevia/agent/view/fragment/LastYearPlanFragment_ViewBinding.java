/*
 * Binds the previous-year plan views into LastYearPlanFragment's fields and routes taps on the
 * get-plan text and the show-plan link to showInsurancePlan. The constructor sets six view fields
 * and attaches two click listeners. unbind detaches those two listeners, clears the target and
 * throws if called a second time.
 */
package com.dorrevia.agent.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class LastYearPlanFragment_ViewBinding implements Unbinder {
  private LastYearPlanFragment target;

  private View viewGetPlan;

  private View viewShowPlan;

  public LastYearPlanFragment_ViewBinding(final LastYearPlanFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_prev_year_plan_title, "field 'tvTitle'", TextView.class);
    // Fetched once, this view becomes tvGetPlan and also gets the click listener, so it is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_customer_detail_prev_year_plan_get_plan, "field 'tvGetPlan' and method 'showInsurancePlan'");
    target.tvGetPlan = Utils.castView(view, R.id.tv_customer_detail_prev_year_plan_get_plan, "field 'tvGetPlan'", TextView.class);
    viewGetPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showInsurancePlan(v);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_prev_year_plan_message, "field 'tvMessage'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_prev_year_plan_logo, "field 'imgLogo'", ImageView.class);
    target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rv_customer_detail_prev_year_plan_plans, "field 'rvPlans'", RecyclerView.class);
    // layoutInfo is declared as a plain View, so no cast is needed.
    target.layoutInfo = Utils.findRequiredView(source, R.id.cv_customer_detail_prev_year_plan_info, "field 'layoutInfo'");
    // The show-plan link has no field in the fragment; it is kept here only so unbind can clear
    // its listener.
    viewShowPlan = Utils.findRequiredView(source, R.id.tv_customer_detail_prev_year_plan_show_plan, "method 'showInsurancePlan'");
    viewShowPlan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showInsurancePlan(v);
      }
    });
  }

  @Override
  public void unbind() {
    LastYearPlanFragment target = this.target;
    // target is null only after an earlier unbind, so this rejects repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewGetPlan.setOnClickListener(null);
    viewGetPlan = null;
    viewShowPlan.setOnClickListener(null);
    viewShowPlan = null;
  }
}
