/*
 * Lists returned orders, showing each OrderListTo's number, plate, insurer, return number and
 * amounts, plus a status icon chosen from its return type. The holder saves the icon the layout
 * was inflated with, so bindItem can put it back for types that have no icon of their own. Without
 * that step, a recycled row would keep the previous item's force or business icon.
 */
package com.dorrevia.agent.view.adapter.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.order.to.OrderListTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class OrderListReturnedAdapter extends BaseRecyclerAdapter<OrderListTo> {
    private Context context;

    public OrderListReturnedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_list_child_returned,
                parent,
                false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder absViewHolder, int position, OrderListTo item) {
        Holder holder = (Holder) absViewHolder;

        holder.tvSerialNumber.setText(item.getOrder_no());
        holder.tvCarNumber.setText(item.getLicense_no());
        // Amounts are passed as Float arguments to the price format string of the constructor's
        // context.
        holder.tvForceInsuranceAndTax.setText(context.getString(
                R.string.price,
                Float.valueOf(item.getForce_tax())));
        holder.tvBusinessInsurance.setText(context.getString(
                R.string.price,
                Float.valueOf(item.getBiz_amount())));
        holder.tvInsuranceName.setText(item.getCompany_name());
        holder.tvReturnSerialNumber.setText(item.getReturn_no());

        // The constant-first equals keeps a null return type from throwing. Only "force" and
        // "business" set an icon; any other value restores the layout's default icon.
        if ("force".equals(item.getReturn_type())) {
            holder.imgStatus.setImageResource(R.mipmap.icon_order_status_force_returned);
        } else if ("business".equals(item.getReturn_type())) {
            holder.imgStatus.setImageResource(R.mipmap.icon_order_status_business_returned);
        } else {
            // Worked case: a holder first bound to a "force" item shows the force icon. When it is
            // rebound to an item whose return type is null or any other value, it lands here and
            // gets the saved default back.
            holder.imgStatus.setImageDrawable(holder.defaultStatus);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_list_child_order_serial_number)
        TextView tvSerialNumber;
        @BindView(R.id.tv_order_list_child_car_number)
        TextView tvCarNumber;
        @BindView(R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat)
        TextView tvForceInsuranceAndTax;
        @BindView(R.id.tv_order_list_child_insurance_business)
        TextView tvBusinessInsurance;
        @BindView(R.id.tv_order_list_child_insurance_name)
        TextView tvInsuranceName;
        @BindView(R.id.tv_order_list_child_returned_serial_number)
        TextView tvReturnSerialNumber;
        @BindView(R.id.img_order_list_child_returned_status)
        ImageView imgStatus;
        /**
         * The status image's drawable as inflated, captured once per holder and reused on every
         * bind that needs the default.
         */
        private Drawable defaultStatus;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must come after ButterKnife.bind, since imgStatus is null until then.
            defaultStatus = imgStatus.getDrawable();
        }
    }
}
