/*
 * Lists the selectable plans of one insurance type as menu rows, each showing the plan name, a
 * check mark on checked plans and a divider under every row but the last. It keeps no Context,
 * since all the text comes straight from the items.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.InsurancePlanItemTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class InsurancePlanMenuAdapter extends BaseRecyclerAdapter<InsurancePlanItemTo> {


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_plan_menu, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vHolder, int position, InsurancePlanItemTo instance) {
        Holder holder = (Holder) vHolder;
        holder.tvTitle.setText(instance.getName());
        // GONE rather than INVISIBLE drops the check mark's space for unchecked plans; the checked
        // flag is only read here, never changed.
        holder.imgCheck.setVisibility(instance.isChecked() ? View.VISIBLE : View.GONE);
        // With 4 items only position 3 hides the divider.
        holder.imgSplit.setVisibility(position == getItemCount() -1 ? View.GONE : View.VISIBLE);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_insurance_plan_menu_item_title)
        TextView tvTitle;
        @BindView(R.id.img_insurance_plan_menu_item_check)
        ImageView imgCheck;
        @BindView(R.id.img_insurance_plan_menu_item_split)
        ImageView imgSplit;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
