/*
 * Shows a team's header (name, member count, totals, avatar) and a paged, pull-to-refresh list of
 * its members with their performance. onCreate builds the request callbacks before the layout is
 * bound, then sets up the list. Every onResume fetches the team info again and reloads members
 * through TeamMemberPresenter, which is given this activity as its TeamMemberListView; results are
 * expected back through showTeamMembers. The presenter's page number decides whether a result
 * replaces the list or extends it.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.team.to.TeamMemberTo;
import com.dorrevia.agent.model.team.to.TeamTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.net.TeamMemberPresenter;
import com.dorrevia.agent.util.DateUtils;
import com.dorrevia.agent.view.TeamMemberListView;
import com.dorrevia.agent.view.adapter.team.TeamMemberPerformanceAdapter;
import com.dorrevia.agent.view.widget.FooterTextDecoration;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyTeamActivity extends ActivityBase implements TeamMemberListView {
  @BindView(R.id.img_my_team_avatar)
  RoundedImageView imgAvatar;

  @BindView(R.id.tv_my_team_name)
  TextView tvName;

  @BindView(R.id.tv_my_team_member_count)
  TextView tvMemberCount;

  @BindView(R.id.tv_my_team_total)
  TextView tvTotal;

  @BindView(R.id.tv_my_team_curr_month)
  TextView tvCurrMonth;

  @BindView(R.id.tv_my_team_curr_month_total)
  TextView tvCurrMonthTotal;

  @BindView(R.id.tv_my_team_member_loading)
  TextView tvLoading;

  @BindView(R.id.rv_my_team_members)
  PullToRefreshRecyclerView rvMemberList;

  @BindView(R.id.layout_my_team_no_member)
  View layoutNoMember;

  @BindView(R.id.layout_my_team_performance)
  View layoutPerformance;

  /**
   * Built in initCallbacks and executed on every onResume, so it must exist before the first
   * resume.
   */
  private BasePresenter<DataResponseTo<TeamTo>, ? extends Navigable> teamRequest;

  private TeamMemberPresenter memberPresenter;

  private TeamMemberPerformanceAdapter memberAdapter;

  /**
   * Null until the first team info response arrives; bindTeamInfo and invite do nothing while it
   * is null.
   */
  private TeamTo team;

  /**
   * Backing list for the adapter: a page 1 result replaces this reference, and later pages are
   * appended to it.
   */
  private List<TeamMemberTo> members = new ArrayList<>();

  // Set once a pull-to-refresh or paging request was made; the loading text is not shown after that.
  private boolean refreshing;

  /**
   * Runs in onCreate before setContentView, so both presenters exist before any list listener or
   * onResume can use them. The error-response callback and the throwable callback both close the
   * page, so a failed load never leaves a half-filled header on screen.
   */
  private void initCallbacks() {
    teamRequest = PresenterFactory.create(this,
        new Action1<DataResponseTo<TeamTo>>() {
          @Override
          public void call(DataResponseTo<TeamTo> result) {
            team = result.getData();
            bindTeamInfo();
          }
        },
        new Action1<BaseResponseTo>() {
          @Override
          public void call(BaseResponseTo errorTo) {
            closeActivity();
          }
        },
        new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            closeActivity();
          }
        });

    memberPresenter = new TeamMemberPresenter(this);
  }

  private void bindTeamInfo() {
    if (team == null) return;

    tvName.setText(team.getName());
    // The member count is formatted through a string resource rather than set on the view
    // directly.
    tvMemberCount.setText(getString(R.string.people_count, team.getMembers_count()));

    tvTotal.setText(getString(R.string.team_stat, team.getPremium_net()));
    // The label for the current-month total comes from the current date, formatted with the MM
    // pattern.
    tvCurrMonth.setText(DateUtils.formatNow("MM"));
    // Two decimals in the default locale; in an English locale 1234.5 shows as 1234.50.
    tvCurrMonthTotal.setText(String.format("%.2f", team.getPremium_cur()));

    // The avatar is loaded only when a link is present; otherwise the view keeps whatever image it
    // already shows.
    if (!TextUtils.isEmpty(team.getImage_link())) {
      ImageLoader.getInstance().displayImage(team.getImage_link(), imgAvatar);
    }
  }

  /**
   * Passes the current team to the edit screen under the team extra.
   */
  @OnClick(R.id.img_my_team_edit)
  public void editTeam(View view) {
    Intent intent = new Intent();
    intent.putExtra("team", team);
    navigate(intent, TeamEditActivity.class);
  }

  @OnClick(R.id.tv_my_team_invite)
  public void invite(View view) {
    // Guard means the QR code page is opened only once team info has loaded.
    if (team == null) return;

    Intent intent = new Intent();
    intent.putExtra("team", team);
    navigate(intent, TeamQrcodeActivity.class);
  }

  @Override
  public String getPageName() {
    return getString(R.string.my_team);
  }

  /**
   * Must run after ButterKnife.bind because it uses rvMemberList. Two listeners drive loading:
   * reaching the end of the list asks for the next page, and pulling down resets to page 1. Both
   * set refreshing before requesting, so the list stays visible during the load.
   */
  private void setupMemberList() {
    memberAdapter = new TeamMemberPerformanceAdapter(this);

    final LinearLayoutManager lm = new LinearLayoutManager(this);
    lm.setOrientation(LinearLayoutManager.VERTICAL);
    rvMemberList.setLayoutManager(lm);
    rvMemberList.setAdapter(memberAdapter);
    rvMemberList.setSwipeEnable(true);
    rvMemberList.setLoadMoreCount(5);

    // Footer shown while another page loads: it shows the loading text, with 40dp of padding
    // converted to pixels for the device density.
    final FooterTextDecoration decoration = new FooterTextDecoration(this, rvMemberList
        .getRecyclerView());
    decoration.setLoadmoreString(getString(R.string.loading));
    decoration.setLoadMorePadding(DensityUtils.dpToPx(40.0F, this));
    rvMemberList.setLoadMoreFooter(decoration);
    rvMemberList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
      @Override
      public void onLoadMoreItems() {
        // The page advances before the request, so showTeamMembers sees a page above 1 and appends
        // instead of replacing.
        memberPresenter.setPage(memberPresenter.getPage() + 1);
        refreshing = true;
        requestMembers();
      }
    });

    rvMemberList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Resetting to page 1 makes the next result replace the whole list.
        memberPresenter.setPage(1);
        refreshing = true;
        requestMembers();
      }
    });
  }

  /**
   * When no refresh or paging is in progress, hides the list behind the loading text; the
   * presenter then fetches whatever page it currently holds.
   */
  private void requestMembers() {
    if (!refreshing) {
      tvLoading.setVisibility(View.VISIBLE);
      rvMemberList.setVisibility(View.GONE);
      tvLoading.setText(R.string.loading);
    }

    memberPresenter.loadTeamMembers();
  }

  @Override
  public void showTeamMembers(List<TeamMemberTo> items) {
    // A null result leaves members and the list visibility untouched, but the panels below are
    // still updated and the refresh and paging indicators still end.
    if (items != null) {
      rvMemberList.setVisibility(View.VISIBLE);
      // Example: page 1 with 10 items replaces the list, and page 2 with 10 more brings it to 20.
      if (memberPresenter.getPage() == 1) {
        members = items;
      } else {
        members.addAll(items);
      }
    }

    // With no members the no-member panel replaces the performance panel; the loading text is
    // hidden in both cases.
    if (members.size() > 0) {
      tvLoading.setVisibility(View.GONE);
      layoutNoMember.setVisibility(View.GONE);
      layoutPerformance.setVisibility(View.VISIBLE);
    } else {
      tvLoading.setVisibility(View.GONE);
      layoutNoMember.setVisibility(View.VISIBLE);
      layoutPerformance.setVisibility(View.GONE);
    }

    memberAdapter.setItems(members);
    memberAdapter.notifyDataSetChanged();
    // Stops the pull-to-refresh indicator whether the result came from a pull, a page load or a
    // resume.
    rvMemberList.setOnRefreshComplete();

    // Further pages are only expected while the last page was not empty.
    rvMemberList.onFinishLoading(items != null && items.size() > 0, false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Callbacks are created first so onResume, which follows onCreate, can execute teamRequest.
    initCallbacks();
    setContentView(R.layout.activity_my_team);
    ButterKnife.bind(this);
    setupMemberList();
  }

  @Override
  protected void onResume() {
    super.onResume();
    teamRequest.execute(ApiServices.getInstance().getTeamService().info());

    memberPresenter.reload();
  }
}
