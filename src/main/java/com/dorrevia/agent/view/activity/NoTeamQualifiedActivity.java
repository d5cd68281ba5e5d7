/*
 * Shows the team-leader bonus from a TeamCheckTo in the data extra and lets the user start
 * creating a team. TeamCreateActivity is started for a result under request code 123. When that
 * activity returns RESULT_OK under the same code, this page closes itself.
 */
package com.dorrevia.agent.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.team.to.TeamCheckTo;

public class NoTeamQualifiedActivity extends ActivityBase {
  @BindView(R.id.tv_team_bonus)
  TextView tvBonus;

  private TeamCheckTo teamCheck;

  private void readIntent() {
    teamCheck = (TeamCheckTo) getIntent().getSerializableExtra("data");
  }

  private void showBonus() {
    // Rate times 100 as a float percentage; for example 0.25 shows as 25.
    tvBonus.setText(getString(R.string.team_leader_bonus, teamCheck.getBonus_rate() * 100.0F));
  }

  @OnClick(R.id.tv_team_create)
  public void createTeam(View view) {
    // This request code must match the one checked in onActivityResult.
    startActivityForResult(new Intent(this, TeamCreateActivity.class),
        123);
  }

  @Override
  public String getPageName() {
    return getString(R.string.my_team);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A team was created, so this page is no longer needed.
    if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
      closeActivity();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntent();
    setContentView(R.layout.activity_no_team_qualified);
    ButterKnife.bind(this);
    showBonus();
  }
}
