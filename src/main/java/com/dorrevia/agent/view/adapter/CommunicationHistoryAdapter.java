/*
 * Shows a vertical timeline of CommunicationHistoryTo records. Each row gives the remark, the
 * booking time, the status segments joined with "-" and the creation time. The row at position 0
 * is drawn in the selected state, and the connecting line is hidden on the last row. Strings are
 * formatted through the context passed at construction.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CommunicationHistoryTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CommunicationHistoryAdapter extends BaseRecyclerAdapter<CommunicationHistoryTo> {

    /**
     * Used only to format the remark and booking-time strings.
     */
    private Context context;

    public CommunicationHistoryAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder extends SpecialViewHolder {

        @BindView(R.id.img_customer_detail_communication_history_dot)
        ImageView imgDot;
        @BindView(R.id.img_customer_detail_communication_history_line)
        ImageView imgLine;
        @BindView(R.id.tv_customer_detail_communication_history_status)
        TextView tvStatus;
        @BindView(R.id.tv_customer_detail_communication_history_remark)
        TextView tvRemark;
        @BindView(R.id.tv_customer_detail_communication_history_booking_time)
        TextView tvBookingTime;
        @BindView(R.id.tv_customer_detail_communication_history_date_time)
        TextView tvDateTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_detail_communication_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder v, int position, CommunicationHistoryTo data) {
        ViewHolder holder = (ViewHolder) v;

        // Highlighting position 0 as the latest assumes the caller supplies records newest first.
        boolean isLatest = position == 0;
        // 显示特殊的选定状态
        holder.imgDot.setSelected(isLatest);
        holder.imgLine.setSelected(isLatest);
        holder.tvStatus.setSelected(isLatest);
        // 隐藏尾部线条
        holder.imgLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // Both values are inserted into format strings, so a null remark or booking time shows as
        // whatever the format renders for null.
        holder.tvRemark.setText(context.getString(R.string.remark_info, data.getRemark()));
        holder.tvBookingTime.setText(context.getString(R.string.booking_time_full, data.getBook_at()));

        // Segments are joined with "-": ["A","B","C"] gives "A-B-C", and an empty list gives "".
        // When the list is null, tvStatus is cleared.
        List<String> status = data.getEnd_name();
        if (status != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < status.size(); i++) {
                sb.append(status.get(i));
                if (i != status.size() - 1) {
                    sb.append("-");
                }
            }
            holder.tvStatus.setText(sb.toString());
        } else {
            holder.tvStatus.setText("");
        }

        // Shown exactly as it arrives, without reformatting.
        holder.tvDateTime.setText(data.getCreated_at());
    }
}
