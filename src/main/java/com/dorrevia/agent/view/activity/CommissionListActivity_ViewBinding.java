/*
 * Binds the list and loading-text fields of CommissionListActivity by id, with a type check for
 * each. unbind clears both fields and, because it nulls target first, throws IllegalStateException
 * when called a second time.
 */
package com.dorrevia.agent.view.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class CommissionListActivity_ViewBinding implements Unbinder {
  private CommissionListActivity target;

  public CommissionListActivity_ViewBinding(CommissionListActivity target, View source) {
    this.target = target;

    // The layout's view with this id has to be a PullToRefreshRecyclerView, or the type check
    // throws.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_commission_list, "field 'rvList'", PullToRefreshRecyclerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_commission_list_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvLoading = null;
  }
}
