/*
 * Shows unchecked orders in a RecyclerView list, one row per OrderListTo. BaseRecyclerAdapter
 * calls onCreateItemViewHolder to inflate a row and bindItem to fill it, and ButterKnife attaches
 * the Holder's views through OrderListUncheckAdapter$Holder_ViewBinding. A tap on a row's
 * remind-audit text reaches the adapter's clickListener only when that listener also implements
 * OnRemindAuditListener.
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

public class OrderListUncheckAdapter extends BaseRecyclerAdapter<OrderListTo> {
    /**
     * Used only to resolve string resources in bindItem.
     */
    private Context context;

    public OrderListUncheckAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_child_uncheck, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, final OrderListTo item) {
        Holder itemHolder = (Holder)holder;
        itemHolder.tvSerialNumber.setText(item.getOrder_no());
        itemHolder.tvCarNumber.setText(item.getLicense_no());
        // Both amounts go through the same price string resource, with the value passed as a
        // format argument.
        itemHolder.tvForceInsuranceAndTax.setText(context.getString(R.string.price, item.getForce_tax()));
        itemHolder.tvBusinessInsurance.setText(context.getString(R.string.price, item.getBiz_amount()));
        itemHolder.tvInsuranceName.setText(item.getCompany_name());
        // A new listener is set on every bind and replaces the one from the row's previous item. A
        // recycled row therefore reports the position and item captured at this bind.
        itemHolder.tvRemindAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that is not an OnRemindAuditListener is ignored, so the tap then does
                // nothing.
                if (clickListener != null && clickListener instanceof OnRemindAuditListener) {
                    ((OnRemindAuditListener) clickListener).onRemindAudit(position, item);
                }
            }
        });
        itemHolder.tvAuditTime.setText(item.getTip());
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
        @BindView(R.id.tv_order_list_child_remind_audit)
        TextView tvRemindAudit;
        @BindView(R.id.tv_order_list_child_check_time)
        TextView tvAuditTime;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends the base item listener, so a single object set as clickListener can also receive
     * remind-audit taps.
     */
    public interface OnRemindAuditListener extends OnItemClickListener {
        void onRemindAudit(int position, OrderListTo item);
    }
}
