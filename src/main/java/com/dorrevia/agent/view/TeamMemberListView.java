package com.dorrevia.agent.view;

import com.dorrevia.agent.model.team.to.TeamMemberTo;
import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * A paged list of team members.
 */
public interface TeamMemberListView extends Navigable {
    void showTeamMembers(List<TeamMemberTo> members);
}
