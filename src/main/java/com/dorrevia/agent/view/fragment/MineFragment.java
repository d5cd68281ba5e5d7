/*
 * Shows the signed-in user's profile and routes taps on its buttons to other screens. onResume
 * fills the header from the cached UserSession user at once, then passes updateUserInfo as the
 * Runnable to DorreviaApp.loadUserInfo. Most buttons open a screen directly; the team button first
 * sends a check request through teamCheckRequest, and handleTeamCheck uses the result to decide
 * which team screen opens. The host activity must implement TitleProvider and extend ActivityBase
 * for getSubtitle and callCustomerService to work.
 */
package com.dorrevia.agent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.team.to.TeamCheckTo;
import com.dorrevia.agent.model.user.to.UserTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.ActivityBase;
import com.dorrevia.agent.view.activity.EditUserInfoActivity;
import com.dorrevia.agent.view.activity.InsuranceAgentAgreementActivity;
import com.dorrevia.agent.view.activity.InvitationActivity;
import com.dorrevia.agent.view.activity.MyTeamActivity;
import com.dorrevia.agent.view.activity.NoTeamNoQualifiedActivity;
import com.dorrevia.agent.view.activity.NoTeamQualifiedActivity;
import com.dorrevia.agent.view.activity.PerformanceDetailActivity;
import com.dorrevia.agent.view.activity.SettingsActivity;
import com.dorrevia.agent.view.activity.WalletActivity;
import com.dorrevia.agent.view.activity.WebViewActivity;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

public class MineFragment extends BaseFragment {

    @BindView(R.id.img_mine_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_mine_info)
    TextView tvInfo;
    @BindView(R.id.btn_mine_customer_service)
    SettingsButton btnCustomerService;
    @BindView(R.id.tv_mine_signed)
    TextView tvSigned;
    @BindView(R.id.tv_mine_not_sign)
    TextView tvNotSign;

    /**
     * Built along with the fragment, so it exists before any click; its callback unwraps the
     * TeamCheckTo and hands it to handleTeamCheck.
     */
    private BasePresenter<DataResponseTo<TeamCheckTo>, ? extends Navigable>
            teamCheckRequest = PresenterFactory.create(this, new Action1<DataResponseTo<TeamCheckTo>>() {
        @Override
        public void call(DataResponseTo<TeamCheckTo> teamCheckTo) {
            handleTeamCheck(teamCheckTo.getData());
        }
    });

    /**
     * Three outcomes: a user already in a team gets MyTeamActivity with no extras; otherwise the
     * result goes along as the "data" extra and is_create chooses the qualified or the
     * not-qualified screen.
     */
    private void handleTeamCheck(TeamCheckTo result) {
        if (result.isIs_team()) {
            openActivity(MyTeamActivity.class);
        } else {
            Intent intent = new Intent();
            // Passing this object as an extra requires TeamCheckTo to be Serializable or
            // Parcelable.
            intent.putExtra("data", result);
            if (result.isIs_create()) {
                navigate(intent, NoTeamQualifiedActivity.class);
            } else {
                navigate(intent, NoTeamNoQualifiedActivity.class);
            }
        }
    }

    private void updateUserInfo() {
        UserTo user = UserSession.getInstance().getUser();

        // With no user in the session, the views keep whatever they showed before.
        if (user != null) {
            // A non-empty avatar link wins; without one, "male" gives the male icon, any other
            // non-empty gender gives the female icon, and an empty gender gives the unknown icon.
            if (TextUtils.isEmpty(user.getAvatar_link())) {
                if (!TextUtils.isEmpty(user.getGender())) {
                    imgAvatar.setImageResource("male".equals(user.getGender())
                            ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female);
                } else {
                    imgAvatar.setImageResource(R.mipmap.icon_team_gender_unknown);
                }
            } else {
                ImageLoader.getInstance().displayImage(user.getAvatar_link(), imgAvatar);
            }

            tvName.setText(user.getNick_show());
            // Fills the three slots of three_string_with_dot with city, decade and gender text, in
            // that order, using unknown_city when the city is empty.
            tvInfo.setText(getString(R.string.three_string_with_dot,
                    TextUtils.isEmpty(user.getCity_name()) ? getString(R.string.unknown_city) : user.getCity_name(),
                    user.getDecade_show(),
                    user.getGender_show()));

            // This is the same contact that callCustomerService dials.
            btnCustomerService.setDescText(user.getDorrevia_contact());

            // Only the exact status "success" counts as signed; any other value, null included,
            // shows the not-signed label, and exactly one of the two labels is visible.
            if ("success".equals(user.getSign_status())) {
                tvSigned.setVisibility(View.VISIBLE);
                tvNotSign.setVisibility(View.GONE);
            } else {
                tvNotSign.setVisibility(View.VISIBLE);
                tvSigned.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getSubtitle() {
        // Casts the host, so an activity that does not implement TitleProvider throws
        // ClassCastException here.
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }

    @OnClick(R.id.btn_mine_customer_service)
    public void callCustomerService(View v) {
        UserTo user = UserSession.getInstance().getUser();

        // With no user there is no call; otherwise the number is passed on as stored.
        if (user != null) {
            ((ActivityBase) getActivity()).callPhone(user.getDorrevia_contact());
        }
    }

    @OnClick(R.id.cv_mine_info)
    public void editInfo(View v) {
        openActivity(EditUserInfoActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cached user is shown right away so the header isn't blank while the reload runs.
        if (UserSession.getInstance().getUser() != null) {
            updateUserInfo();
        }

        DorreviaApp.getInstance().loadUserInfo(new Runnable() {
            @Override
            public void run() {
                updateUserInfo();
            }
        });
    }

    @OnClick(R.id.btn_mine_sign_agent)
    public void showAgentAgreement(View v) {
        openActivity(InsuranceAgentAgreementActivity.class);
    }

    @OnClick(R.id.btn_mine_invitation)
    public void showInvitation(View v) {
        openActivity(InvitationActivity.class);
    }

    @OnClick(R.id.btn_mine_study_course)
    public void showLessions(View v) {
        Intent intent = new Intent();
        // WebViewActivity gets its title and address through the "title" and "url" extras.
        intent.putExtra("title", getString(R.string.study_course));
        intent.putExtra("url", WebUrls.LESSON_HOME_URL);
        navigate(intent, WebViewActivity.class);
    }

    @OnClick(R.id.btn_mine_my_performance)
    public void showPerformance(View v) {
        openActivity(PerformanceDetailActivity.class);
    }

    @OnClick(R.id.btn_mine_settings)
    public void showSettings(View v) {
        openActivity(SettingsActivity.class);
    }

    @OnClick(R.id.btn_mine_my_team)
    public void showTeam(View v) {
        // Opens nothing itself; the screen depends on the response, which handleTeamCheck handles.
        teamCheckRequest.execute(ApiServices.getInstance().getTeamService().check());
    }

    @OnClick(R.id.btn_mine_my_wallet)
    public void showWallet(View v) {
        openActivity(WalletActivity.class);
    }
}
