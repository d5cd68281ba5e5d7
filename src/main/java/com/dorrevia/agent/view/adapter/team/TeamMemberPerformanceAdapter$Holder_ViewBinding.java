/*
 * Attaches the avatar, name, rank, month and total views of a member-performance row to
 * TeamMemberPerformanceAdapter.Holder, and clears all five on unbind. Each lookup checks the
 * view's class, so a layout that puts another view type under one of these ids fails at bind time.
 */
package com.dorrevia.agent.view.adapter.team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamMemberPerformanceAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind finds null and throws.
   */
  private TeamMemberPerformanceAdapter.Holder target;

  public TeamMemberPerformanceAdapter$Holder_ViewBinding(TeamMemberPerformanceAdapter.Holder target,
      View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_my_team_member_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_my_team_member_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_my_team_member_rank, "field 'tvRank'", TextView.class);
    target.tvCurrMonth = Utils.findRequiredViewAsType(source, R.id.tv_my_team_member_curr_month, "field 'tvCurrMonth'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_my_team_member_curr_month_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamMemberPerformanceAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the holder is released even though
    // this binding object may still be referenced.
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvCurrMonth = null;
    target.tvTotal = null;
  }
}
