/*
 * Finds the base list fragment's two views in its layout and assigns them to its fields, and
 * unbind nulls them again; a second unbind throws.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class BasePullToRefreshListFragment_ViewBinding implements Unbinder {
  private BasePullToRefreshListFragment target;

  public BasePullToRefreshListFragment_ViewBinding(BasePullToRefreshListFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.list = Utils.findRequiredViewAsType(source, R.id.rv_pull_to_refresh_list, "field 'list'", PullToRefreshRecyclerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_pull_to_refresh_list_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePullToRefreshListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops target before clearing the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.list = null;
    target.tvLoading = null;
  }
}
