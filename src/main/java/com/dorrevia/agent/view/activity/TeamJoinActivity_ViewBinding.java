/*
 * Binds the join screen's avatar, name and join button into TeamJoinActivity and forwards
 * join-button clicks to its join method; unbind clears those fields and the click listener and
 * throws if called a second time.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrevia.agent.R;

public class TeamJoinActivity_ViewBinding implements Unbinder {
    private TeamJoinActivity target;

    private View joinView;

    public TeamJoinActivity_ViewBinding(TeamJoinActivity target, View source) {
        this.target = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_team_join_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_team_join_name, "field 'tvName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_team_join_join, "field 'tvJoin' and method 'join'");
        target.tvJoin = Utils.castView(view, R.id.tv_team_join_join, "field 'tvJoin'", TextView.class);
        // Kept only so unbind can remove the click listener from this view.
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.join(view);
            }
        });
    }

    @Override
    public void unbind() {
        TeamJoinActivity target = this.target;
        // A null target means unbind already ran; the exception stops a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvName = null;
        target.tvJoin = null;

        joinView.setOnClickListener(null);
        joinView = null;
    }
}
