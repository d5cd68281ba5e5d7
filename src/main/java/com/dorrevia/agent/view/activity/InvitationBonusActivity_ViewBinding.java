/*
 * Binds InvitationBonusActivity's eight text views to its fields and clears them again. The
 * constructor requires each id to exist in the root view as a TextView. unbind, which may run only
 * once, sets the activity reference and all eight fields back to null. No click listeners are
 * attached, so this class keeps no views of its own.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.dorrevia.agent.R;

public class InvitationBonusActivity_ViewBinding implements Unbinder {
    private InvitationBonusActivity target;

    public InvitationBonusActivity_ViewBinding(InvitationBonusActivity target, View view) {
        this.target = target;

        // Each failed lookup reports the quoted field name, so the layout ids must match these.
        target.tvSerialNumber = Utils.findRequiredViewAsType(view, R.id.tv_recharge_detail_serial_number,
                "field 'tvSerialNumber'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_recharge_detail_type,
                "field 'tvType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_recharge_detail_amount,
                "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_recharge_detail_trade_time,
                "field 'tvTime'", TextView.class);

        target.tvInvitedPerson = Utils.findRequiredViewAsType(view,
                R.id.tv_invitation_bonus_detail_invited_person,
                "field 'tvInvitedPerson'", TextView.class);
        target.tvRelatedOrder = Utils.findRequiredViewAsType(view,
                R.id.tv_invitation_bonus_detail_related_order,
                "field 'tvRelatedOrder'", TextView.class);
        target.tvRemaingingSum = Utils.findRequiredViewAsType(view,
                R.id.tv_recharge_detail_remaining_sum,
                "field 'tvRemaingingSum'", TextView.class);

        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_invitation_bonus_detail_title,
                "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        InvitationBonusActivity target = this.target;
        // Throws if the bindings were already cleared, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSerialNumber = null;
        target.tvType = null;
        target.tvAmount = null;
        target.tvTime = null;
        target.tvInvitedPerson = null;
        target.tvRelatedOrder = null;
        target.tvRemaingingSum = null;
        target.tvTitle = null;
    }
}
