/*
 * Connects a CustomerInfoObtainActivity to its layout. The constructor looks up four required
 * views by id into the activity's fields. It also attaches debounced click listeners that forward
 * taps on two more views to the activity's handlers. unbind undoes this once, clearing the fields
 * and listeners.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class CustomerInfoObtainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private CustomerInfoObtainActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewTop;

  private View viewPrompt;

  public CustomerInfoObtainActivity_ViewBinding(final CustomerInfoObtainActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_customer_info_obtain_list, "field 'rvList'", PullToRefreshRecyclerView.class);
    target.progressPercent = Utils.findRequiredViewAsType(source, R.id.progress_customer_info_obtain_percent, "field 'progressPercent'", ProgressBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_count, "field 'tvCount'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_percent, "field 'tvPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_customer_info_obtain_top, "method 'showFirstCallCustomers'");
    viewTop = view;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFirstCallCustomers(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_info_obtain_prompt, "method 'showPrompt'");
    viewPrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPrompt(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerInfoObtainActivity target = this.target;
    // A second unbind call fails here rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.progressPercent = null;
    target.tvCount = null;
    target.tvPercent = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewPrompt.setOnClickListener(null);
    viewPrompt = null;
  }
}
