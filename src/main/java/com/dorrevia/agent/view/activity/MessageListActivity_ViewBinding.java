/*
 * Wires MessageListActivity's list and loading text to views found by id in the given root, and
 * clears them again on unbind. Every lookup is required, so a missing id or a view of the wrong
 * type fails while binding. unbind may run only once; a second call throws.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_message_list_content, "field 'rvList'", PullToRefreshRecyclerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_message_list_loading, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvLoading = null;
  }
}
