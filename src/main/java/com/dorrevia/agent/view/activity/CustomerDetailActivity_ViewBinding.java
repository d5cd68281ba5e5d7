/*
 * Binds the customer-detail screen's tab layout, pager and delete view to the activity's fields.
 * It routes four clicks (delete, call, registration end code and show plan) to the activity's
 * methods through debouncing listeners, and keeps the four clicked views so unbind can detach
 * them.
 */
package com.dorrevia.agent.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. The listeners capture the constructor parameter, so they stop only once
   * detached.
   */
  private CustomerDetailActivity target;

  private View viewDelete;

  private View viewCall;

  private View viewRegEndCode;

  private View viewShowPlan;

  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_customer_detail, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_customer_detail, "field 'pager'", ViewPager.class);
    // This view is both a field and a click target, so it is found once and reused for the
    // listener. castView throws IllegalStateException if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_customer_detail_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_customer_detail_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_detail_call, "method 'call'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_detail_reg_end_code, "method 'regEndCode'");
    viewRegEndCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regEndCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_detail_show_plan, "method 'showPlan'");
    viewShowPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPlan(v);
      }
    });
  }

  /**
   * Must run once, since a second call would throw NullPointerException on the already nulled view
   * fields. The activity's bound fields are not cleared.
   */
  @Override
  public void unbind() {
    target = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewRegEndCode.setOnClickListener(null);
    viewRegEndCode = null;
    viewShowPlan.setOnClickListener(null);
    viewShowPlan = null;
  }

}
