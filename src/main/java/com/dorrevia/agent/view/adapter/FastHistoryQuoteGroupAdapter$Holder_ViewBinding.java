/*
 * Wires the group row's views into FastHistoryQuoteGroupAdapter.Holder. The constructor looks up
 * the nested list and the split image by id and stores them in the holder's fields, and unbind
 * clears them again; unbind may run only once per binding.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class FastHistoryQuoteGroupAdapter$Holder_ViewBinding implements Unbinder {

    private FastHistoryQuoteGroupAdapter.Holder target;

    public FastHistoryQuoteGroupAdapter$Holder_ViewBinding(FastHistoryQuoteGroupAdapter.Holder target, View view) {
        this.target = target;

        target.rvGroup = Utils.findRequiredViewAsType(view, R.id.rv_fast_history_quotes_group_list, "field 'rvGroup'", RecyclerView.class);
        target.imgSplit = Utils.findRequiredViewAsType(view, R.id.img_fast_historyquotes_parent_split, "field 'imgSplit'", ImageView.class);
    }

    @Override
    public void unbind() {
        FastHistoryQuoteGroupAdapter.Holder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGroup = null;
        target.imgSplit = null;
    }
}
