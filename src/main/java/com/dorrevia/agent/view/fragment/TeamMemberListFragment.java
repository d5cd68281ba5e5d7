/*
 * Shows team members in a five-column grid with paged loading on top of
 * BasePullToRefreshListFragment. The base class calls loadData with a page and page size, and
 * TeamMemberPresenter fetches that page. showTeamMembers passes on only the members who are in the
 * team and decides when paging stops.
 */
package com.dorrevia.agent.view.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrevia.agent.net.TeamMemberPresenter;
import com.dorrevia.agent.model.team.to.TeamMemberTo;
import com.dorrevia.agent.view.TeamMemberListView;
import com.dorrevia.agent.view.adapter.team.TeamMemberListAdapter;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberListFragment extends BasePullToRefreshListFragment implements TeamMemberListView {
    private TeamMemberPresenter listPresenter = new TeamMemberPresenter(this);

    public TeamMemberListFragment() {
        // The page size is set to 15 before the base class is given the starting page and size.
        listPresenter.setPageSize(15);
        setPaging(listPresenter.getPage(), listPresenter.getPageSize());
    }

    @Override
    protected boolean shouldTrackPage() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 5);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return initList();
    }

    protected TeamMemberListAdapter initList() {
        TeamMemberListAdapter memberListAdapter = new TeamMemberListAdapter(getContext());
        return memberListAdapter;
    }

    @Override
    public void showTeamMembers(List<TeamMemberTo> members) {
        // Only members that are currently in the team are shown
        List<TeamMemberTo> cMembers = new ArrayList<>();
        for (TeamMemberTo member : members) {
            if (member.isIs_in()) {
                cMembers.add(member);
            }
        }
        onDataLoaded(cMembers);
        // Paging stops when the shown items reach the server total or the raw page comes back
        // short. Example: with a page size of 15, a page of 9 members ends loading, even if some
        // of them were filtered out.
        if (items.size() >= listPresenter.getPagination().getTotal()
                || members.size() < listPresenter.getPageSize()) {
            list.onFinishLoading(false, false);
        }
    }

    @Override
    protected void loadData(int page, int pageSize) {
        listPresenter.setPage(page);
        listPresenter.setPageSize(pageSize);
        listPresenter.loadTeamMembers();
    }
}
