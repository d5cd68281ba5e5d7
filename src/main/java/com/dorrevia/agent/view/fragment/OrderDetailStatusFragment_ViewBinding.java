/*
 * Connects OrderDetailStatusFragment's rvList field to its view. The constructor looks the view up
 * by id and fails if it is missing or is not a RecyclerView. unbind clears the field and throws if
 * the bindings were already cleared.
 */
package com.dorrevia.agent.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderDetailStatusFragment_ViewBinding implements Unbinder {
  private OrderDetailStatusFragment target;

  public OrderDetailStatusFragment_ViewBinding(OrderDetailStatusFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_status_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDetailStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
