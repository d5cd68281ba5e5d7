/*
 * Shows CompanyTo entries as check buttons whose checked state is copied from each item's selected
 * flag on every bind. The items, not the views, therefore hold the filter choice, and
 * clearSelection unchecks all of them at once.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.dict.to.CompanyTo;
import com.dorrevia.agent.view.widget.FilterCheckButton;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class CustomerListFilterCompanyAdapter extends BaseRecyclerAdapter<CompanyTo> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_list_filter_check, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, CompanyTo item) {
        Holder _holder = (Holder) holder;

        _holder.check.setText(item.getName());
        _holder.check.setChecked(item.isSelected());
    }

    public void clearSelection() {
        // The bound comes from getItemCount, read once, while the loop indexes items, so that
        // count must not exceed the size of items; with no items the loop is skipped and the
        // redraw still happens.
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            items.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_customer_list_filter_check)
        FilterCheckButton check;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
