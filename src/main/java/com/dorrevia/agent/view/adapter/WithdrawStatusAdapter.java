/*
 * Draws a withdrawal's progress as a vertical timeline, with one row per Progress step showing a
 * coloured dot, a connecting line and the step text. Only the first row also shows the remark text
 * and the price passed to the constructor. The step's color string picks the dot icon, the line
 * drawable and the status text colour. The line is hidden under the last step, so the timeline
 * ends there.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.user.to.WalletInfoDetailTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class WithdrawStatusAdapter extends BaseRecyclerAdapter<WalletInfoDetailTo.Progress> {

    /**
     * Used for the price format on the first row.
     */
    private Context context;
    /**
     * Formatted through R.string.price and shown only on the first row.
     */
    private float price;
    /**
     * Shown as the remark, only on the first row.
     */
    private String text;

    public WithdrawStatusAdapter(Context context, String text, float price) {
        this.context = context;
        this.text = text;
        this.price = price;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_detail_status, parent,
                false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, WalletInfoDetailTo.Progress item) {
        Holder holder = (Holder) viewHolder;
        // Visibility is set on every row, not only the first, so a holder recycled from position 0
        // gets its remark and time hidden again.
        boolean first = 0 == position;
        holder.tvRemark.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvDateTime.setVisibility(first ? View.VISIBLE : View.GONE);
        if (first) {
            holder.tvRemark.setText(text);
            // price is passed as a float argument to the R.string.price format.
            holder.tvDateTime.setText(context.getString(R.string.price, price));
        }
        // Only "gray", "red" and "green" change the icons and text colour. For any other value, or
        // for null, no branch runs and those views keep their current look.
        if ("gray".equals(item.getColor())) {
            holder.imgDot.setImageResource(R.mipmap.icon_customer_detail_communication_history_unselect);
            holder.imgLine.setImageResource(R.drawable.bg_customer_detail_communication_history_line_unchecked);
            holder.tvStatus.setTextColor(Color.parseColor("#9B9B9B"));
        } else if ("red".equals(item.getColor())) {
            holder.imgDot.setImageResource(R.mipmap.icon_status_reject);
            holder.imgLine.setImageResource(R.drawable.bg_customer_detail_communication_history_line_error);
            holder.tvStatus.setTextColor(Color.parseColor("#F80305"));
        } else if ("green".equals(item.getColor())) {
            holder.imgDot.setImageResource(R.mipmap.icon_customer_detail_communication_history_selected);
            holder.imgLine.setImageResource(R.drawable.bg_customer_detail_communication_history_line_checked);
            holder.tvStatus.setTextColor(Color.parseColor("#60B206"));
        }
        // With 4 steps, positions 0 to 2 show the connecting line and position 3 hides it.
        holder.imgLine.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.tvStatus.setText(item.getDepict());
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_customer_detail_communication_history_dot)
        ImageView imgDot;

        @BindView(R.id.img_customer_detail_communication_history_line)
        ImageView imgLine;

        @BindView(R.id.tv_customer_detail_communication_history_status)
        TextView tvStatus;

        @BindView(R.id.tv_customer_detail_communication_history_remark)
        TextView tvRemark;

        @BindView(R.id.tv_customer_detail_communication_history_date_time)
        TextView tvDateTime;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
