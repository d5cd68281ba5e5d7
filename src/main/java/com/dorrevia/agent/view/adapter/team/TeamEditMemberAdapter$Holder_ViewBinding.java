/*
 * Attaches the avatar and name views of a team-member row to TeamEditMemberAdapter.Holder and
 * clears them on unbind. The avatar must be a CircleImageView and the name a TextView, or the
 * lookup throws.
 */
package com.dorrevia.agent.view.adapter.team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamEditMemberAdapter$Holder_ViewBinding implements Unbinder {
  private TeamEditMemberAdapter.Holder target;

  public TeamEditMemberAdapter$Holder_ViewBinding(TeamEditMemberAdapter.Holder target,
      View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_team_edit_member_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_team_edit_member_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamEditMemberAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail with the IllegalStateException above.
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
  }
}
