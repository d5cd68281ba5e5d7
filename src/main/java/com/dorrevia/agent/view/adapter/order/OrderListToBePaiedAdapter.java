/*
 * Shows orders waiting for payment as RecyclerView rows, one OrderListTo per row. bindItem fills
 * the row's text fields, turns the remaining time into hours and minutes, and uses whether that
 * time is positive to switch the row between a pay state and a delete state. The go-to-pay and
 * delete views report taps through the base adapter's clickListener, but only when that listener
 * implements PaidActionListener.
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

public class OrderListToBePaiedAdapter extends BaseRecyclerAdapter<OrderListTo> {

    /**
     * Used to format prices and the hour-minute string from resources.
     */
    private Context context;

    public OrderListToBePaiedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself; parent only provides layout params, which is
        // why attachToRoot is false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_child_to_be_paied, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder v, final int position, final OrderListTo item) {
        Holder holder = (Holder) v;
        holder.tvSerialNumber.setText(item.getOrder_no());
        holder.tvCarNumber.setText(item.getLicense_no());
        holder.tvForceInsuranceAndTax.setText(context.getString(R.string.price, item.getForce_tax()));
        holder.tvBusinessInsurance.setText(context.getString(R.string.price, item.getBiz_amount()));
        holder.tvInsuranceName.setText(item.getCompany_name());
        // The seller-pay amount uses the same price format as the other amounts.
        holder.tvSellerPay.setText(context.getString(R.string.price, item.getYucheng_amount()));
        // Hours and minutes come from dividing the remaining time by 60 twice with integer
        // division. For example, 5430 gives 90 total minutes, which is 1 hour and 30 minutes, and
        // any remainder below 60 is dropped.
        int totalMinute = item.getRemaining_time() / 60;
        int hour = totalMinute / 60;
        int minute = totalMinute % 60;
        holder.tvRemainingTime.setText(context.getString(R.string.time_hour_minute, hour, minute));

        // needPay is true only for a positive remaining time. At exactly zero the row switches
        // state: the pay view and the need-pay block hide, and the delete view and the tip show.
        boolean needPay = item.getRemaining_time() > 0;
        // All four visibilities are set on every bind, so a recycled row never keeps the state of
        // its previous item.
        holder.tvGotoPay.setVisibility(needPay ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(needPay ? View.GONE : View.VISIBLE);
        holder.layoutNeedPay.setVisibility(needPay ? View.VISIBLE : View.GONE);
        holder.tvTip.setVisibility(needPay ? View.GONE : View.VISIBLE);
        holder.tvTip.setText(item.getTip());
        // Both listeners are attached regardless of state; the view that is GONE simply receives
        // no taps.
        holder.tvGotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored unless clickListener is a PaidActionListener.
                if (clickListener != null && clickListener instanceof PaidActionListener) {
                    ((PaidActionListener) clickListener).onGotoPay(position, item);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && clickListener instanceof PaidActionListener) {
                    ((PaidActionListener) clickListener).onDelete(position, item);
                }
            }
        });
    }

    /**
     * Package-visible fields let the ViewBinding class in this package assign and clear them.
     */
    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_list_child_order_serial_number) TextView tvSerialNumber;
        @BindView(R.id.tv_order_list_child_car_number) TextView tvCarNumber;
        @BindView(R.id.tv_order_list_child_insure_force_communication_and_tax_car_and_boat) TextView tvForceInsuranceAndTax;
        @BindView(R.id.tv_order_list_child_insurance_business) TextView tvBusinessInsurance;
        @BindView(R.id.tv_order_list_child_insurance_name) TextView tvInsuranceName;
        @BindView(R.id.tv_order_list_child_seller_pay) TextView tvSellerPay;
        @BindView(R.id.tv_order_list_child_remaining_time) TextView tvRemainingTime;
        @BindView(R.id.tv_order_list_child_go_to_pay) TextView tvGotoPay;
        @BindView(R.id.tv_order_list_child_delete) TextView tvDelete;
        @BindView(R.id.tv_order_list_child_to_be_paied_tip) TextView tvTip;
        /**
         * Typed as View because it is only shown or hidden, never given text.
         */
        @BindView(R.id.layout_order_list_child_to_be_paied_need_pay) View layoutNeedPay;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only one of the two callbacks can be triggered for a given bind, because bindItem makes
     * exactly one of the two views visible.
     */
    public interface PaidActionListener extends OnItemClickListener {

        void onGotoPay(int position, OrderListTo item);

        void onDelete(int position, OrderListTo item);
    }
}
