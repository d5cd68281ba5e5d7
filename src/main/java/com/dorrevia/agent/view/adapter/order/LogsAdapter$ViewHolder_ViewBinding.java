/*
 * Binds the four views of a log-row holder (dot, line, status and time) to the inflated row by
 * resource id, and clears them again on unbind. The constructor fails if an id is missing or a
 * view has another type. unbind may run only once per binding.
 */
package com.dorrevia.agent.view.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class LogsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogsAdapter.ViewHolder target;

  public LogsAdapter$ViewHolder_ViewBinding(LogsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_communication_history_dot, "field 'imgDot'", ImageView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_communication_history_line, "field 'imgLine'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_status, "field 'tvStatus'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_date_time, "field 'tvDateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LogsAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDot = null;
    target.imgLine = null;
    target.tvStatus = null;
    target.tvDateTime = null;
  }
}
