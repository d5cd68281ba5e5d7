/*
 * Connects OrderListChildFragment's rvList and tvLoading fields to the views found by their ids in
 * the inflated layout. The lookup fails if either view is missing or has the wrong type. unbind
 * sets both fields back to null and throws if the bindings were already cleared.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class OrderListChildFragment_ViewBinding implements Unbinder {
  private OrderListChildFragment target;

  public OrderListChildFragment_ViewBinding(OrderListChildFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_order_list_child, "field 'rvList'", PullToRefreshRecyclerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_order_list_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvLoading = null;
  }
}
