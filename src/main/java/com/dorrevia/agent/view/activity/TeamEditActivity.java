/*
 * Editor for an existing team, which comes from the intent extra "team" and may be null.
 * Presenters are built first, then views are bound and filled, and then the first page of members
 * is requested. Members still in the team go to a 5-column grid, with a trailing placeholder drawn
 * as the "add" button. Save stays enabled only while a non-empty name or a new avatar differs from
 * the team. Both save and dissolve disable their button until a callback answers. On success each
 * closes the screen; on failure the button is restored.
 */
package com.dorrevia.agent.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.team.to.CreateTeamRequestTo;
import com.dorrevia.agent.model.team.to.TeamMemberTo;
import com.dorrevia.agent.model.team.to.TeamTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.adapter.team.TeamEditMemberAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.agent.view.widget.NonScrollGridLayoutManager;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The captain's team editor (extra "team"): avatar and name with save, the first members with an
 * "add" button that leads to the team QR code, all members, and dissolving the team. MyTeamActivity
 * reloads the team when it resumes; after a dissolve its reload fails and it closes too.
 */
public class TeamEditActivity extends AvatarUploadActivity {

    /**
     * Members shown here; the rest are under "show all".
     */
    private static final int MEMBER_COUNT = 9;

    @BindView(R.id.rv_edit_team_members)
    RecyclerView rvMembers;
    @BindView(R.id.img_team_edit_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.edit_team_edit_name)
    EditText editName;
    @BindView(R.id.tv_edit_team_dissolve_team)
    TextView tvDissolve;
    @BindView(R.id.tv_team_edit_save)
    TextView tvSave;

    private TeamTo team;

    /**
     * Upload key of a newly picked avatar; null keeps the team's image.
     */
    private String avatarKey;

    private TeamEditMemberAdapter memberAdapter;

    private BasePresenter<NewPagedResponseTo<TeamMemberTo>, ? extends Navigable> membersRequest;
    private BasePresenter<BaseResponseTo, ? extends Navigable> saveRequest;
    private BasePresenter<BaseResponseTo, ? extends Navigable> dissolveRequest;

    @Override
    public String getPageName() {
        return getString(R.string.edit_team);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves team null. initViews, updateSaveButton and doSave each handle
        // that case.
        team = (TeamTo) getIntent().getSerializableExtra("team");
        initRequests();
        setContentView(R.layout.activity_team_edit);
        ButterKnife.bind(this);
        initViews();
        // Runs last because its callback fills memberAdapter, which initViews creates. Page 1
        // holds up to MEMBER_COUNT (9) members; if 2 of them are no longer in the team, 7 members
        // plus the add cell show.
        membersRequest.execute(ApiServices.getInstance().getTeamService().list(1, MEMBER_COUNT));
    }

    private void initViews() {
        memberAdapter = new TeamEditMemberAdapter(this);
        memberAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Only the "add" button passes no member: new members join by the QR code.
                if (item == null) {
                    showQrcode(rvMembers);
                }
            }
        });
        // With 5 columns, 9 members plus the add cell make 10 cells, which is two full rows.
        rvMembers.setLayoutManager(new NonScrollGridLayoutManager(this, 5));
        rvMembers.setAdapter(memberAdapter);
        // The add cell shows at once, before the members response arrives.
        showMembers(new ArrayList<TeamMemberTo>());

        if (team != null) {
            editName.setText(team.getName());
            // Puts the caret after the loaded name so typing appends to it.
            editName.setSelection(editName.getText().length());
            // An empty link keeps the layout's default avatar.
            if (!TextUtils.isEmpty(team.getImage_link())) {
                ImageLoader.getInstance().displayImage(team.getImage_link(), imgAvatar);
            }
        }
        updateSaveButton();
    }

    private void initRequests() {
        membersRequest = PresenterFactory.create(this, new Action1<NewPagedResponseTo<TeamMemberTo>>() {
            @Override
            public void call(NewPagedResponseTo<TeamMemberTo> response) {
                // Only members still in the team are shown.
                List<TeamMemberTo> members = new ArrayList<>();
                // Null data leaves only the add cell.
                if (response.getData() != null) {
                    for (TeamMemberTo member : response.getData()) {
                        if (member.isIs_in()) {
                            members.add(member);
                        }
                    }
                }
                showMembers(members);
            }
        });

        saveRequest = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                showInfo(R.string.modify_succeed);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                // The button is re-derived from the current name and avatar rather than forced on.
                updateSaveButton();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                updateSaveButton();
            }
        });

        dissolveRequest = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                showInfo(R.string.dissolve_team_succeed);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                // The button is re-enabled so the user can confirm a dissolve again.
                tvDissolve.setEnabled(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                tvDissolve.setEnabled(true);
            }
        });
    }

    /**
     * The adapter shows its last position as the "add" button, so one placeholder is appended
     * after the members.
     */
    private void showMembers(List<TeamMemberTo> members) {
        // This adds to the list it is given; every caller passes a list it has just built.
        members.add(new TeamMemberTo());
        memberAdapter.setItems(members);
    }

    /**
     * Enabled for a non-empty name that differs from the team's, or a new avatar.
     */
    private void updateSaveButton() {
        String name = editName.getText().toString().trim();
        // Example: the team is named "Alpha" and the field holds " Alpha ". The trimmed name
        // equals the team's, so save stays disabled unless an avatar was uploaded. With no team,
        // any non-empty name counts as changed.
        boolean changed = avatarKey != null || team == null || !name.equals(team.getName());
        tvSave.setEnabled(!TextUtils.isEmpty(name) && changed);
    }

    @OnClick(R.id.img_team_edit_avatar)
    public void editAvatar(View view) {
        pickAvatar(imgAvatar);
    }

    @Override
    protected void onAvatarUploaded() {
        avatarKey = getAvatarKey();
        updateSaveButton();
    }

    @OnTextChanged(R.id.edit_team_edit_name)
    public void onNameChanged(CharSequence text, int start, int before, int count) {
        updateSaveButton();
    }

    @OnClick(R.id.tv_team_edit_save)
    public void doSave(View view) {
        // Disabled until a callback answers, so a second tap sends nothing.
        tvSave.setEnabled(false);
        CreateTeamRequestTo request = new CreateTeamRequestTo();
        request.setName(editName.getText().toString().trim());
        // The fallback is the team's getImage value, not the getImage_link used for display, so an
        // unchanged avatar is sent back as stored.
        request.setImage(avatarKey != null ? avatarKey : team != null ? team.getImage() : null);
        saveRequest.execute(ApiServices.getInstance().getTeamService().editTeam(request));
    }

    @OnClick(R.id.tv_edit_team_dissolve_team)
    public void dissolve(View view) {
        new AlertMessageWithTwoActionDialog(this)
                .setTitleText(getString(R.string.prompt))
                .setContent(getString(R.string.confirm_dissolve_team))
                .setPrimaryAction(getString(R.string.dissolve_team), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the request starts. The dissolve button stays
                        // off until a failure callback restores it; on success the screen closes.
                        dialog.dismiss();
                        tvDissolve.setEnabled(false);
                        dissolveRequest.execute(ApiServices.getInstance().getTeamService().dissolve());
                    }
                })
                .setSecondaryAction(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.v_edit_team_qrcode)
    public void showQrcode(View view) {
        Intent intent = new Intent();
        // team may be null here when the screen was opened without the extra.
        intent.putExtra("team", team);
        navigate(intent, TeamQrcodeActivity.class);
    }

    @OnClick(R.id.tv_edit_team_show_all)
    public void showAllMembers(View view) {
        openActivity(TeamMemberListActivity.class);
    }
}
