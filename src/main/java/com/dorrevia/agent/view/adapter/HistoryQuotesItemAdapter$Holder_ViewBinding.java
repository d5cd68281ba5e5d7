/*
 * Connects a HistoryQuotesItemAdapter.Holder's name and price fields to their views in an inflated
 * row, and clears both again in unbind, which may run only once after construction and throws on a
 * second call.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class HistoryQuotesItemAdapter$Holder_ViewBinding implements Unbinder {
  private HistoryQuotesItemAdapter.Holder target;

  public HistoryQuotesItemAdapter$Holder_ViewBinding(HistoryQuotesItemAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks that ID or the view there is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_item_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_item_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryQuotesItemAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
  }
}
