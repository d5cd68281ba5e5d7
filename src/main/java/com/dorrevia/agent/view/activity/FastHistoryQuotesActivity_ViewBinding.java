/*
 * Binds the RecyclerView with id rv_fast_history_quotes_list into
 * FastHistoryQuotesActivity.rvList, and clears it on unbind. findRequiredViewAsType throws if that
 * view is missing or of another type.
 */
package com.dorrevia.agent.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class FastHistoryQuotesActivity_ViewBinding implements Unbinder {
    private FastHistoryQuotesActivity target;

    public FastHistoryQuotesActivity_ViewBinding(FastHistoryQuotesActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_fast_history_quotes_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FastHistoryQuotesActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
    }
}
