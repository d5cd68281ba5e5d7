/*
 * Shows orders waiting to be received as RecyclerView rows, one OrderListTo per row.
 * onCreateItemViewHolder inflates the row and builds a Holder whose views ButterKnife binds.
 * bindItem writes the order number, plate, formatted amounts and insurer, renders the tip as HTML,
 * and wires two action views. Those views, show-delivery-info and confirm-receive, reach the base
 * adapter's clickListener only when it implements ReceivedActionListener.
 */
package com.dorrevia.agent.view.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.order.to.OrderListTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class OrderListToBeReceivedAdapter extends BaseRecyclerAdapter<OrderListTo> {

    /**
     * Used only to format amounts through the price string resource.
     */
    private Context context;

    public OrderListToBeReceivedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_child_to_be_received, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder v, final int position, final OrderListTo item) {
        // The cast relies on onCreateItemViewHolder returning only Holder.
        Holder holder = (Holder) v;
        holder.tvSerialNumber.setText(item.getOrder_no());
        holder.tvCarNumber.setText(item.getLicense_no());
        // The force-tax, business and paid amounts all share the price resource's format.
        holder.tvForceInsuranceAndTax.setText(context.getString(R.string.price, item.getForce_tax()));
        holder.tvBusinessInsurance.setText(context.getString(R.string.price, item.getBiz_amount()));
        holder.tvInsuranceName.setText(item.getCompany_name());
        // Listeners are replaced on each bind, so a recycled row reports the position and item of
        // its latest bind.
        holder.tvShowDeliveryInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener that implements only OnItemClickListener receives nothing from either
                // action view.
                if (clickListener != null && clickListener instanceof ReceivedActionListener) {
                    ((ReceivedActionListener) clickListener).onShowDeliveryInfo(position, item);
                }
            }
        });
        holder.tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && clickListener instanceof ReceivedActionListener) {
                    ((ReceivedActionListener) clickListener).onConfirmReceive(position, item);
                }
            }
        });
        // The tip is parsed as HTML, so markup in it shows as styled text. A null or empty tip
        // clears the view's text.
        if (!TextUtils.isEmpty(item.getTip())) {
            holder.tvTip.setText(Html.fromHtml(item.getTip()));
        } else {
            // The text must be cleared explicitly; otherwise a recycled row would keep the
            // previous item's tip.
            holder.tvTip.setText("");
        }
        holder.tvPaidAmount.setText(context.getString(R.string.price, item.getPaid_amt()));
    }

    /**
     * Fields are not private because the ViewBinding class in this package assigns them directly.
     */
    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_list_child_order_serial_number) TextView tvSerialNumber;
        @BindView(R.id.tv_order_list_child_car_number) TextView tvCarNumber;
        @BindView(R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat) TextView tvForceInsuranceAndTax;
        @BindView(R.id.tv_order_list_child_insurance_business) TextView tvBusinessInsurance;
        @BindView(R.id.tv_order_list_child_insurance_name) TextView tvInsuranceName;
        @BindView(R.id.tv_order_list_child_show_delivery_info) TextView tvShowDeliveryInfo;
        @BindView(R.id.tv_order_list_child_confirm_receive) TextView tvConfirmReceive;
        /**
         * Despite the delivery-name id, this view displays the item's tip.
         */
        @BindView(R.id.tv_order_list_child_delivery_name) TextView tvTip;
        @BindView(R.id.tv_order_list_child_paid_amount) TextView tvPaidAmount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Assigned as the adapter's clickListener to receive both action taps, each with the position
     * and item from the latest bind.
     */
    public interface ReceivedActionListener extends OnItemClickListener {

        void onShowDeliveryInfo(int position, OrderListTo item);
        void onConfirmReceive(int position, OrderListTo item);
    }
}
