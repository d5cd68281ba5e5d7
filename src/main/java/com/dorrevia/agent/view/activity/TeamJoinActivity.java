/*
 * Shows an invited team's avatar, name and member count and lets the user join it. onCreate reads
 * the TeamJoinTo passed under the "team" extra and builds the request presenter before inflating
 * the layout. It then binds views and decides from the team and previous-team ids whether the join
 * button is enabled and which prompt to show. Joining disables the button and sends the join
 * request for the team id; the presenter callbacks either close the page or re-enable the button.
 */
package com.dorrevia.agent.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.team.to.TeamJoinTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

/**
 * 确认信息页面
 */
public class TeamJoinActivity extends ActivityBase {

    @BindView(R.id.img_team_join_avatar)
    RoundedImageView imgAvatar;

    @BindView(R.id.tv_team_join_name)
    TextView tvName;

    @BindView(R.id.tv_team_join_join)
    TextView tvJoin;

    private TeamJoinTo team;
    private BasePresenter<BaseResponseTo, ? extends Navigable> presenter;

    private void initJoinCallbacks() {
        team = (TeamJoinTo) getIntent().getSerializableExtra("team");

        // The first callback shows the join-succeeded message and closes the page; the second and
        // third, the latter taking a Throwable, re-enable tvJoin, which joinTeam disabled before
        // sending.
        presenter = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo apiResponse) {
                showInfo(R.string.join_succeed);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo apiResponse) {
                tvJoin.setEnabled(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                tvJoin.setEnabled(true);
            }
        });
    }

    /**
     * team_id 0 disables joining and shows the tip. A team_id above 0 with old_team_id 0 enables
     * joining, with a different old_team_id above 0 asks for confirmation, and with the same
     * old_team_id disables joining and shows the tip. For example team 5 with old team 3 opens the
     * confirmation dialog; team 5 with old team 5 disables the button. Negative ids match no
     * branch and leave the button as the layout set it.
     */
    private void showTeamInfo() {
        if (!TextUtils.isEmpty(team.getImage_link())) {
            ImageLoader.getInstance().displayImage(team.getImage_link(), imgAvatar);
        }

        tvName.setText(getString(R.string.team_info, team.getTeam_name(), team.getMembers_count()));

        if (team.getTeam_id() == 0) {
            tvJoin.setEnabled(false);

            AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(this);
            dialog.setContent(team.getTip());
            dialog.show();

        } else if (team.getTeam_id() > 0) {
            if (team.getOld_team_id() == 0) {
                tvJoin.setEnabled(true);

            } else if (team.getOld_team_id() > 0) {
                if (team.getTeam_id() != team.getOld_team_id()) {
                    //被邀请的团队和原来的团队不是同一个时，需要弹框提醒一下
                    AlertMessageWithTwoActionDialog dialog = new AlertMessageWithTwoActionDialog(this);
                    // setCancelable(false) keeps the prompt up until one of its two actions is
                    // picked.
                    dialog.setCancelable(false);
                    dialog.setTitleText(getString(R.string.prompt));
                    dialog.setContent(team.getTip());
                    dialog.setSecondaryAction(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    // Confirming joins straight from the dialog; cancelling only dismisses it and
                    // changes nothing else.
                    dialog.setPrimaryAction(getString(R.string.confirm_join), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            joinTeam();
                        }
                    });
                    dialog.show();

                } else {
                    tvJoin.setEnabled(false);

                    AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(this);
                    dialog.setContent(team.getTip());
                    dialog.show();
                }
            }

        }
    }

    private void joinTeam() {
        // Disabled before the request goes out so repeated taps can't send a second join while one
        // is pending; the presenter callbacks turn it back on when the join does not succeed.
        tvJoin.setEnabled(false);
        presenter.execute(ApiServices.getInstance().getTeamService().join(team.getTeam_id()));
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_join_team);
    }

    @OnClick(R.id.tv_team_join_join)
    public void join(View view) {
        joinTeam();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView and binding because it only reads the intent and builds the
        // presenter; showTeamInfo must follow ButterKnife.bind since it writes into the bound
        // views.
        initJoinCallbacks();
        setContentView(R.layout.activity_confirm_join_team);
        ButterKnife.bind(this);

        showTeamInfo();
    }
}
