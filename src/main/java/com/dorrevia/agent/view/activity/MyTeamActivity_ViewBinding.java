/*
 * Connects MyTeamActivity's annotated fields to views in the given root by id, and routes clicks
 * on the edit icon and the invite text to editTeam and invite. Every lookup is required, so a
 * missing id or a view of the wrong type fails while binding. The two clickable views are kept in
 * fields so unbind can detach their listeners; unbind clears all references and may be called only
 * once.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrevia.agent.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View editTeamView;
  private View inviteView;

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_my_team_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_my_team_name, "field 'tvName'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_my_team_member_count, "field 'tvMemberCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_my_team_total, "field 'tvTotal'", TextView.class);
    target.tvCurrMonth = Utils.findRequiredViewAsType(source, R.id.tv_my_team_curr_month, "field 'tvCurrMonth'", TextView.class);
    target.tvCurrMonthTotal = Utils.findRequiredViewAsType(source, R.id.tv_my_team_curr_month_total, "field 'tvCurrMonthTotal'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_my_team_member_loading, "field 'tvLoading'", TextView.class);
    target.rvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_my_team_members, "field 'rvMemberList'", PullToRefreshRecyclerView.class);
    // These two are bound as plain Views, so unlike the typed lookups above no view type is
    // checked.
    target.layoutNoMember = Utils.findRequiredView(source, R.id.layout_my_team_no_member, "field 'layoutNoMember'");
    target.layoutPerformance = Utils.findRequiredView(source, R.id.layout_my_team_performance, "field 'layoutPerformance'");
    View view;
    view = Utils.findRequiredView(source, R.id.img_my_team_edit, "method 'editTeam'");
    editTeamView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls editTeam once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editTeam(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_team_invite, "method 'invite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.invite(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then nulled first, so a second unbind finds null and throws instead
    // of touching cleared fields.
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvMemberCount = null;
    target.tvTotal = null;
    target.tvCurrMonth = null;
    target.tvCurrMonthTotal = null;
    target.tvLoading = null;
    target.rvMemberList = null;
    target.layoutNoMember = null;
    target.layoutPerformance = null;

    // The anonymous click handlers capture the activity, so detaching them stops these views from
    // holding on to it.
    editTeamView.setOnClickListener(null);
    editTeamView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
