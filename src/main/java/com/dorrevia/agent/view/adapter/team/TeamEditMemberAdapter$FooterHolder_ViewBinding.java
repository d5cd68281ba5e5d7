/*
 * Attaches the add-member ImageView of the footer row to TeamEditMemberAdapter.FooterHolder.imgAdd
 * and detaches it again. The lookup throws if the id is missing or is not an ImageView. unbind
 * clears the field and throws if it is called a second time.
 */
package com.dorrevia.agent.view.adapter.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class TeamEditMemberAdapter$FooterHolder_ViewBinding implements Unbinder {
  private TeamEditMemberAdapter.FooterHolder target;

  public TeamEditMemberAdapter$FooterHolder_ViewBinding(TeamEditMemberAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_team_edit_add, "field 'imgAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamEditMemberAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAdd = null;
  }
}
