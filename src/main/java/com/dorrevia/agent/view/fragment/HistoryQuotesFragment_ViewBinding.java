/*
 * Binds HistoryQuotesFragment's single list field to its RecyclerView by id, throwing through
 * Utils if the layout lacks it. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.dorrevia.agent.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class HistoryQuotesFragment_ViewBinding implements Unbinder {
    private HistoryQuotesFragment target;

    public HistoryQuotesFragment_ViewBinding(HistoryQuotesFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_customer_detail_history_quotes, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryQuotesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so a repeated unbind hits the check above.
        this.target = null;

        target.rvList = null;
    }
}
