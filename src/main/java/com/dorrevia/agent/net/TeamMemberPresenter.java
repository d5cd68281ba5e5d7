/*
 * Loads team members a page at a time and keeps the pagination of the last successful response for
 * callers to check.
 */
package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.team.to.TeamMemberTo;
import com.dorrevia.agent.view.TeamMemberListView;

public class TeamMemberPresenter extends PagedPresenter<NewPagedResponseTo<TeamMemberTo>, TeamMemberListView> {
    public TeamMemberPresenter(TeamMemberListView view) {
        super(view);
    }

    /**
     * Null until the first successful load; callers read it through getPagination().
     */
    private NewPagedResponseTo.Meta.Pagination pagination;

    @Override
    protected void onSuccess(NewPagedResponseTo<TeamMemberTo> response) {
        // Stored before the view is told, so a view callback that reads getPagination sees this
        // page's values.
        pagination = response.getMeta().getPagination();
        getView().showTeamMembers(response.getData());
    }

    public NewPagedResponseTo.Meta.Pagination getPagination() {
        return pagination;
    }

    /**
     * Resets to the first page before loading; the page size stays as set.
     */
    public void reload() {
        setPage(1);
        loadTeamMembers();
    }

    public void loadTeamMembers() {
        // Page and size are read at call time from PagedPresenter.
        execute(ApiServices.getInstance().getTeamService().list(getPage(), getPageSize()));
    }
}
