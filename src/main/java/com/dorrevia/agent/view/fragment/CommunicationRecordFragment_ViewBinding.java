/*
 * Finds the history fragment's list and count views in its layout, assigns them, and nulls them on
 * unbind, which may run only once per binding.
 */
package com.dorrevia.agent.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CommunicationRecordFragment_ViewBinding implements Unbinder {
  private CommunicationRecordFragment target;

  public CommunicationRecordFragment_ViewBinding(CommunicationRecordFragment target,
      View source) {
    this.target = target;

    // Missing or wrongly typed views throw here, and the quoted field name appears in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_customer_detail_communication_history_list, "field 'rvList'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunicationRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.rvList = null;
    target.tvCount = null;
  }
}
