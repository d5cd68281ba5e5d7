/*
 * Binds InvitationActivity's four bonus text views and sends clicks on the invite view and the
 * activity-detail view to share and showActivityDetail. The constructor resolves every view by id
 * and attaches debouncing listeners, keeping the two clicked views so unbind can detach them
 * later. unbind may run only once and also clears the activity fields.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorrevia.agent.R;

public class InvitationActivity_ViewBinding implements Unbinder {
    private InvitationActivity target;
    /**
     * The detail and invite views are not activity fields; they are held here only so their
     * listeners can be removed.
     */
    private View activityDetailView;

    private View inviteView;

    public InvitationActivity_ViewBinding(final InvitationActivity target, View view) {
        this.target = target;

        target.tvBonus = Utils.findRequiredViewAsType(view, R.id.tv_invitation_bonus, "field 'tvBonus'", TextView.class);
        target.tvBonus1 = Utils.findRequiredViewAsType(view, R.id.tv_invitation_bonus_1, "field 'tvBonus1'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(view, R.id.tv_invitation_total_count, "field 'tvTotalCount'",
                TextView.class);
        target.tvTotalBonus = Utils.findRequiredViewAsType(view, R.id.tv_invitation_total_bonus, "field 'tvTotalBonus'",
                TextView.class);

        // The description names only the method because this view is bound for clicks alone; it is
        // reported if the id is missing.
        activityDetailView = Utils.findRequiredView(view, R.id.tv_invitation_activity_detail, "method 'showActivityDetail'");
        activityDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showActivityDetail(v);
            }
        });

        inviteView = Utils.findRequiredView(view, R.id.tv_invitation_invite, "method 'share'");
        inviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        // Guards against a second unbind, which would otherwise act on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBonus = null;
        target.tvBonus1 = null;
        target.tvTotalCount = null;
        target.tvTotalBonus = null;

        activityDetailView.setOnClickListener(null);
        activityDetailView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
