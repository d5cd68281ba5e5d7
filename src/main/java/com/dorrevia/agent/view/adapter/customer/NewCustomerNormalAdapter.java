/*
 * Shows NewCustomerTo customers as a flat list. Each row holds the customer's name and a nested
 * two-column grid of that customer's cars, drawn by CustomerCarInfoAdapter. onCreateItemViewHolder
 * inflates the row and binds its views, and bindItem fills them for one customer.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.NewCustomerTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class NewCustomerNormalAdapter extends BaseRecyclerAdapter<NewCustomerTo> {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, NewCustomerTo item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(item.getCustomerName());

        // A new grid manager and car adapter are built on every bind, so a recycled row never
        // keeps the previous customer's cars. The span of 2 matches the even/odd column logic in
        // CustomerCarInfoAdapter.
        GridLayoutManager carInfoLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        viewHolder.rvCarInfo.setLayoutManager(carInfoLayoutManager);

        CustomerCarInfoAdapter adapter = new CustomerCarInfoAdapter();
        adapter.setItems(item.getCars());
        viewHolder.rvCarInfo.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_new_customer_item_name) TextView tvName;
        @BindView(R.id.rv_new_customer_car_info) RecyclerView rvCarInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
