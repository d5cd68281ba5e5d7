/*
 * Connects OrderDetailActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks each view up by id and stores it on the activity. If a required view is absent
 * or of the wrong type, it fails with the quoted field name. For the three reminder views it
 * attaches a click listener that forwards to the matching remind method. It keeps its own
 * references to those three views so unbind can detach their listeners.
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

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View viewRemindAudit;

  private View viewRemindIssue;

  private View viewRemindDelivery;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_detail, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_order_detail, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_remind_audit, "field 'tvRemindAudit' and method 'remindAudit'");
    target.tvRemindAudit = Utils.castView(view, R.id.tv_order_detail_remind_audit, "field 'tvRemindAudit'", TextView.class);
    viewRemindAudit = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a double tap sends one reminder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remindAudit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_remind_issue, "field 'tvRemindIssue' and method 'remindIssue'");
    target.tvRemindIssue = Utils.castView(view, R.id.tv_order_detail_remind_issue, "field 'tvRemindIssue'", TextView.class);
    viewRemindIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remindIssue(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_remind_delivery, "field 'tvRemindDelivery' and method 'remindDelivery'");
    target.tvRemindDelivery = Utils.castView(view, R.id.tv_order_detail_remind_delivery, "field 'tvRemindDelivery'", TextView.class);
    viewRemindDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remindDelivery(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind call fails here; nulling target first is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views from this layout.
    target.tabLayout = null;
    target.pager = null;
    target.tvRemindAudit = null;
    target.tvRemindIssue = null;
    target.tvRemindDelivery = null;

    // Removes the listeners so the views no longer call back into the activity.
    viewRemindAudit.setOnClickListener(null);
    viewRemindAudit = null;
    viewRemindIssue.setOnClickListener(null);
    viewRemindIssue = null;
    viewRemindDelivery.setOnClickListener(null);
    viewRemindDelivery = null;
  }
}
