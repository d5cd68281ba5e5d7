/*
 * Lists orders in delivery, one row per OrderListTo: order number, plate, insurer, carrier name
 * and phone, and three amounts shown as prices. No constructor takes a context, so
 * onCreateItemViewHolder stores the parent's context and bindItem reads it for every formatted
 * string. Tapping the phone number forwards the row's position and item to the inherited click
 * listener, but only when that listener implements OnDeliveryItemClickListener.
 */
package com.dorrevia.agent.view.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.order.to.OrderListTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class OrderListDeliveringAdapter extends BaseRecyclerAdapter<OrderListTo> {
    /**
     * bindItem dereferences this field, so it must have been set by an earlier
     * onCreateItemViewHolder call; until then it is null.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // No constructor supplies a context, so take it from the parent
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_list_child_delivering,
                parent,
                false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder absViewHolder, final int position, final OrderListTo item) {
        Holder holder = (Holder) absViewHolder;

        holder.tvSerialNumber.setText(item.getOrder_no());
        holder.tvCarNumber.setText(item.getLicense_no());
        // Float.valueOf yields a Float for the single argument of the price format string.
        // Force/tax, business and paid amounts all use this same format.
        holder.tvForceInsuranceAndTax.setText(context.getString(
                R.string.price,
                Float.valueOf(item.getForce_tax())));
        holder.tvBusinessInsurance.setText(context.getString(
                R.string.price,
                Float.valueOf(item.getBiz_amount())));
        holder.tvInsuranceName.setText(item.getCompany_name());
        // The carrier name is inserted into the insurance_delivery_info string rather than shown
        // bare, while the phone number below is shown as is.
        holder.tvName.setText(context.getString(
                R.string.insurance_delivery_info,
                item.getCarrier_name()));
        holder.tvPhoneNumber.setText(item.getCarrier_phone());
        holder.tvPaidAmount.setText(context.getString(
                R.string.price,
                Float.valueOf(item.getPaid_amt())));

        // A fresh listener replaces the previous one on every bind. A recycled holder therefore
        // reports this bind's final position and item, not those of its earlier item.
        holder.tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && clickListener instanceof OnDeliveryItemClickListener) {
                    ((OnDeliveryItemClickListener) clickListener).onPhoneNumberClick(
                            position,
                            item);
                }
            }
        });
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
        @BindView(R.id.tv_order_list_child_delivery_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_order_list_child_delivery_person_name)
        TextView tvName;
        @BindView(R.id.tv_order_list_child_paid_amount)
        TextView tvPaidAmount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Extends the base item-click listener with a phone-number callback. Set an instance as the
     * adapter's click listener to receive taps on the phone view; a listener with only the base
     * interface gets none.
     */
    public interface OnDeliveryItemClickListener extends BaseRecyclerAdapter.OnItemClickListener {
        void onPhoneNumberClick(int position, OrderListTo item);
    }
}
