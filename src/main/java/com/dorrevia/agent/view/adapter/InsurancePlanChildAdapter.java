/*
 * Renders each insurance type of a plan group as one settings-style row, with its name as the
 * title and a description made from its chosen plan and optional sdew flag.
 * InsurancePlanGroupAdapter creates one instance per group row and turns its item clicks into
 * group-level selections.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.InsurancePlanItemTo;
import com.dorrevia.agent.model.customer.to.InsuranceTo;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class InsurancePlanChildAdapter extends BaseRecyclerAdapter<InsuranceTo> {


    private Context context;

    public InsurancePlanChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_plan_insurance_child, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vHolder, int position, InsuranceTo dataItem) {
        Holder holder = (Holder) vHolder;
        holder.button.setTitleText(dataItem.getName());
        // Starts empty, so an item with no checked plan and no checked sdew gets an empty
        // description.
        String desc = "";
        for (InsurancePlanItemTo itemTo : dataItem.getPlans()) {
            if (itemTo.isChecked()) {
                desc += itemTo.getName();
                // Only the first checked plan is used; any later checked plans are ignored.
                break;
            }
        }

        // A null sdew counts as unchecked; when checked, its text is appended straight after the
        // plan name with no separator added.
        if (dataItem.getSdew() != null && dataItem.getSdew().isChecked()) {
            desc += context.getString(R.string.sdew_option);
        }
        holder.button.setDescText(desc);
        // The divider is hidden only under the last row; with 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        holder.split.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_insurance_plan_insurance_child_content)
        SettingsButton button;
        @BindView(R.id.img_insurance_plan_insurance_child_split)
        ImageView split;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
