/*
 * Binds the six views of CommunicationHistoryAdapter.ViewHolder (timeline dot and line, status,
 * remark, booking time and date) from a row view by id. It nulls them all on unbind so the holder
 * no longer refers to the row's views.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CommunicationHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommunicationHistoryAdapter.ViewHolder target;

    public CommunicationHistoryAdapter$ViewHolder_ViewBinding(CommunicationHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_communication_history_dot, "field 'imgDot'", ImageView.class);
        target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_communication_history_line, "field 'imgLine'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_status, "field 'tvStatus'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_remark, "field 'tvRemark'", TextView.class);
        target.tvBookingTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_booking_time, "field 'tvBookingTime'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_date_time, "field 'tvDateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // After a first unbind target is null, so any later call returns here without touching the
        // holder.
        if (target == null) {
            return;
        }
        target.imgDot = null;
        target.imgLine = null;
        target.tvStatus = null;
        target.tvRemark = null;
        target.tvBookingTime = null;
        target.tvDateTime = null;
        target = null;
    }
}
