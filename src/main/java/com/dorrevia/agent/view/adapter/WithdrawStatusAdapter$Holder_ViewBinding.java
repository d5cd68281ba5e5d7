/*
 * Binds the dot, line, status, remark and date-time views of a WithdrawStatusAdapter.Holder from
 * its item view, and nulls all five on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary name plus "_ViewBinding", so the two names must stay in step.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WithdrawStatusAdapter$Holder_ViewBinding implements Unbinder {
    private WithdrawStatusAdapter.Holder target;

    public WithdrawStatusAdapter$Holder_ViewBinding(WithdrawStatusAdapter.Holder target, View source) {
        this.target = target;
        // Every lookup is required: a missing id or a wrong view type throws, naming the quoted
        // field.
        target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_communication_history_dot, "field 'imgDot'", ImageView.class);
        target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_communication_history_line, "field 'imgLine'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_status, "field 'tvStatus'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_remark, "field 'tvRemark'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_communication_history_date_time, "field 'tvDateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawStatusAdapter.Holder target = this.target;
        if (target == null) {
            // target doubles as the bound flag; when it is null, unbind already ran and a repeat
            // call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgDot = null;
        target.imgLine = null;
        target.tvStatus = null;
        target.tvRemark = null;
        target.tvDateTime = null;
    }
}
