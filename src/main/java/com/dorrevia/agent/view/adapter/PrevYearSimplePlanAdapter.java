/*
 * Shows a list of plain strings, one per row, each in the text view of the prior-year plan item
 * layout. onCreateItemViewHolder inflates a row and binds its view through ButterKnife, and
 * bindItem puts the item string into that view.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class PrevYearSimplePlanAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_detail_prev_year_plan, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, String item) {
        Holder holder = (Holder) viewHolder;
        // The item string is shown as is, with no formatting.
        holder.tvContent.setText(item);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_customer_detail_prev_year_plan_plan)
        TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            // Fills tvContent through the matching _ViewBinding class, and throws if the inflated
            // layout lacks the bound id.
            ButterKnife.bind(this, itemView);
        }
    }
}
