/*
 * Lists the entries of one insurance type inside a history quote card, one row per QuotesItemTo
 * showing its name and formatted fee. HistoryQuotesAdapter creates a new instance for each card on
 * every bind and supplies the entries through setItems.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.QuotesItemTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class HistoryQuotesItemAdapter extends BaseRecyclerAdapter<QuotesItemTo> {

    /**
     * Needed only for getString when formatting the fee.
     */
    private Context context;

    public HistoryQuotesItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_detail_history_quotes_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vHolder, int position, QuotesItemTo instance) {
        Holder holder = (Holder) vHolder;
        holder.tvName.setText(instance.getName());
        // The fee goes through the same price string the parent card uses for its totals, so entry
        // and total amounts are formatted alike.
        holder.tvPrice.setText(context.getString(R.string.price, instance.getFee()));
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_customer_detail_history_quotes_item_name)
        TextView tvName;
        @BindView(R.id.tv_customer_detail_history_quotes_item_price)
        TextView tvPrice;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
