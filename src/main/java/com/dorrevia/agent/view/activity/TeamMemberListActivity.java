/*
 * Shows the full team member list page, titled from the all_member string with a back icon on the
 * toolbar.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.dorrevia.agent.R;

public class TeamMemberListActivity extends PermissionBaseActivity {

	@Override
	public void setupToolbar(Toolbar toolbar) {
		super.setupToolbar(toolbar);

		toolbar.setNavigationIcon(R.mipmap.btn_back);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.all_member);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout supplies the list; this activity adds no data handling of its own.
		setContentView(R.layout.activity_team_member_list);
	}
}
