/*
 * Lists rejected orders, one row per OrderListTo, showing order number, plate, insurer, rejection
 * reason and two amounts formatted with the constructor's context. Each row carries two actions,
 * history quotes and re-transfer out. Their taps reach the adapter's inherited clickListener only
 * when it implements OnRejectItemClickListener; otherwise the taps do nothing. Callers register
 * such a listener to receive both callbacks with the row position and item.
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

public class OrderListRejectAdapter extends BaseRecyclerAdapter<OrderListTo> {
    private Context context;

    /**
     * Kept for the price formatting in bindItem, which calls getString on it for every row.
     */
    public OrderListRejectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_list_child_reject,
                parent,
                false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder absViewHolder, final int position, final OrderListTo item) {
        Holder holder = (Holder) absViewHolder;

        holder.tvSerialNumber.setText(item.getOrder_no());
        holder.tvCarNumber.setText(item.getLicense_no());
        holder.tvForceInsuranceAndTax.setText(context.getString(
                R.string.price,
                Float.valueOf(item.getForce_tax())));
        holder.tvBusinessInsurance.setText(context.getString(
                R.string.price,
                Float.valueOf(item.getBiz_amount())));
        holder.tvInsuranceName.setText(item.getCompany_name());
        // The reason is set as plain text, with no HTML parsing, unlike the log rows.
        holder.tvReason.setText(item.getReason());

        // Listeners are replaced on every bind, so a recycled holder reports the position and item
        // captured as final parameters of this bind.
        holder.tvHistoryQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && clickListener instanceof OnRejectItemClickListener) {
                    ((OnRejectItemClickListener) clickListener).onHistoryQuotesClick(
                            position,
                            item);
                }
            }
        });
        // Same guard as above: a listener that implements only the base interface receives neither
        // action.
        holder.tvReTransferOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && clickListener instanceof OnRejectItemClickListener) {
                    ((OnRejectItemClickListener) clickListener).onReTransferOutClick(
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
        @BindView(R.id.tv_order_list_child_reject_reason)
        TextView tvReason;
        @BindView(R.id.tv_order_list_child_history_quotes)
        TextView tvHistoryQuotes;
        @BindView(R.id.tv_order_list_child_retransfer_out)
        TextView tvReTransferOut;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the two row actions. Both receive the position and item as they were when the
     * row was last bound.
     */
    public interface OnRejectItemClickListener extends BaseRecyclerAdapter.OnItemClickListener {
        void onHistoryQuotesClick(int position, OrderListTo item);

        void onReTransferOutClick(int position, OrderListTo item);
    }
}
