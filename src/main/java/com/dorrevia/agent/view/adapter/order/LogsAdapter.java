/*
 * Shows a timeline of log entries in a RecyclerView through the shared base adapter.
 * onCreateItemViewHolder inflates one row layout per holder, and bindItem fills it from a LogTo.
 * The first row is drawn as selected, and the connecting line is hidden on the last row so the
 * timeline ends at its final dot.
 */
package com.dorrevia.agent.view.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.order.to.LogTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class LogsAdapter extends BaseRecyclerAdapter<LogTo> {
    private Context context;

    public LogsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(
            ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_detail_detail_logs,
                parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(
            RecyclerView.ViewHolder absViewHolder,
            int position,
            LogTo item) {
        ViewHolder viewHolder = (ViewHolder) absViewHolder;

        // Only position 0 gets the selected state for dot, line and status. Every other row clears
        // it, which matters because a recycled holder may still carry the state from an earlier
        // first row.
        viewHolder.imgDot.setSelected(position == 0);
        viewHolder.imgLine.setSelected(position == 0);
        viewHolder.tvStatus.setSelected(position == 0);
        // getItemCount comes from the base class. With a single item, position 0 is also the last,
        // so its line is hidden even though it is selected.
        viewHolder.imgLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // Content is parsed as HTML, so markup in it is rendered rather than shown as literal
        // text.
        viewHolder.tvStatus.setText(Html.fromHtml(item.getContent()));
        viewHolder.tvDateTime.setText(item.getCreated_at());
    }

    class ViewHolder extends SpecialViewHolder {
        @BindView(R.id.img_customer_detail_communication_history_dot)
        ImageView imgDot;
        @BindView(R.id.img_customer_detail_communication_history_line)
        ImageView imgLine;
        @BindView(R.id.tv_customer_detail_communication_history_status)
        TextView tvStatus;
        @BindView(R.id.tv_customer_detail_communication_history_date_time)
        TextView tvDateTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
