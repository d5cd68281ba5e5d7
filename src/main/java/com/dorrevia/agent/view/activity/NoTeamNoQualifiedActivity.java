/*
 * Shows the team-leader bonus, the minimum number of invitations and how many have been made, all
 * taken from a TeamCheckTo passed in the data extra, and opens an invitation share dialog on
 * demand. onCreate reads the extra before binding and fills the texts right after, so the extra
 * must be present when the page starts.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.team.to.TeamCheckTo;
import com.dorrevia.agent.view.widget.InvitationShareDialog;

public class NoTeamNoQualifiedActivity extends ActivityBase {
  @BindView(R.id.tv_team_bonus)
  TextView tvBonus;

  @BindView(R.id.tv_team_min_invitation_count)
  TextView tvMinCount;

  @BindView(R.id.tv_team_invited_count)
  TextView tvCount;

  private TeamCheckTo teamCheck;

  private void readIntent() {
    teamCheck = (TeamCheckTo) getIntent().getSerializableExtra("data");
  }

  private void showTeamInfo() {
    // The bonus rate is a fraction turned into a percentage for the format string; for example
    // 0.25 becomes 25.
    tvBonus.setText(getString(R.string.team_leader_bonus, teamCheck.getBonus_rate() * 100.0F));
    tvMinCount.setText(String.valueOf(teamCheck.getInvite_min()));
    tvCount.setText(String.valueOf(teamCheck.getInvite_num()));
  }

  @OnClick(R.id.tv_team_invite)
  public void invite(View view) {
    // A new dialog is built on every tap, and the activity is handed to it before it is shown.
    InvitationShareDialog dialog = new InvitationShareDialog(this, R.style.MaterialDialogSheet);
    dialog.setActivity(this);
    dialog.show();
  }

  @Override
  public String getPageName() {
    return getString(R.string.my_team);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntent();
    setContentView(R.layout.activity_no_team_no_qualified);
    ButterKnife.bind(this);
    showTeamInfo();
  }
}
