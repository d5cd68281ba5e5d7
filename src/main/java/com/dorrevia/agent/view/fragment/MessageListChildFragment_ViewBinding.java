/*
 * Binds the two views of MessageListChildFragment's layout into its fields and clears them again
 * on unbind. Construction fails through findRequiredViewAsType if either id is missing or has
 * another view type, and unbind may run once, since a second call throws IllegalStateException.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class MessageListChildFragment_ViewBinding implements Unbinder {
  private MessageListChildFragment target;

  public MessageListChildFragment_ViewBinding(MessageListChildFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_pull_to_refresh_list, "field 'rvList'", PullToRefreshRecyclerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_pull_to_refresh_list_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvLoading = null;
  }
}
