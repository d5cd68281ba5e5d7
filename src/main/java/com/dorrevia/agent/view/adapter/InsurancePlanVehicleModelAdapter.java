/*
 * Lists vehicle models in a RecyclerView with single-choice selection. Each row shows a formatted
 * name, alias and whole-number price. The checked item is drawn bold at full opacity, and the
 * others are faded. selectItem rewrites the checked flag of every item and redraws the list, so
 * bindItem only has to reflect item.isChecked().
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.workbench.to.VehicleModelnfoTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class InsurancePlanVehicleModelAdapter extends BaseRecyclerAdapter<VehicleModelnfoTo> {

    /**
     * Used only to format the R.string.vehicle_model text in bindItem.
     */
    private Context context;

    public InsurancePlanVehicleModelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_plan_vehicle_model,
                parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, VehicleModelnfoTo item) {
        Holder holder = (Holder) viewHolder;
        // The purchase price arrives as a string, so it is parsed as a float and cast, which
        // truncates toward zero: "125800.9" becomes 125800. A null or non-numeric price throws
        // from parseFloat.
        holder.tvContent.setText(context.getString(R.string.vehicle_model, item.getVehicle_name(), item.getVehicle_alias(),
                (int) Float.parseFloat(item.getPurchase_price())));
        holder.tvContent.setSelected(item.isChecked());
        holder.imgIcon.setSelected(item.isChecked());
        // Colour and typeface are set in both branches so that a recycled row does not keep the
        // previous item's look. #80515151 is the same grey with alpha 0x80, about half opacity.
        if (item.isChecked()) {
            holder.tvContent.setTextColor(Color.parseColor("#515151"));
            holder.tvContent.setTypeface(null, Typeface.BOLD);
        } else {
            holder.tvContent.setTextColor(Color.parseColor("#80515151"));
            holder.tvContent.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Sets true on the matching position and false on all others, so at most one item stays
     * checked. A position outside the loop range leaves every item unchecked, and
     * notifyDataSetChanged rebinds all rows.
     */
    public void selectItem(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            items.get(i).setChecked(position == i);
        }
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_insurance_plan_vehicle_model_icon)
        ImageView imgIcon;

        @BindView(R.id.tv_insurance_plan_vehicle_model_content)
        TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
