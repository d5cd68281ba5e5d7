/*
 * Form for creating a team. Each edit of the name re-runs updateCreateButton, which enables
 * "create" only for a non-blank trimmed name. A picked avatar is stored through the inherited
 * pickAvatar; when its upload finishes, onAvatarUploaded copies the key into avatarKey. createTeam
 * sends the trimmed name and that key to the team service. On success the screen shows a message,
 * sets RESULT_OK and closes; on either failure callback the button state is worked out again.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.team.to.CreateTeamRequestTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

/**
 * Creates a team with a name and an optional avatar. Started for a result by
 * NoTeamQualifiedActivity: a created team ends this screen with RESULT_OK.
 */
public class TeamCreateActivity extends AvatarUploadActivity {

    private RoundedImageView imgAvatar;
    private EditText editName;
    private TextView tvCreate;

    /**
     * Upload key of the picked avatar, taken once its upload has finished.
     */
    private String avatarKey;

    private BasePresenter<BaseResponseTo, ? extends Navigable> createRequest;

    @Override
    public String getPageName() {
        return getString(R.string.create_team);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_create);

        imgAvatar = (RoundedImageView) findViewById(R.id.img_team_create_avatar);
        editName = (EditText) findViewById(R.id.edit_team_create_name);
        tvCreate = (TextView) findViewById(R.id.tv_team_create_create);

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAvatar(imgAvatar);
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCreateButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTeam();
            }
        });
        // Sets the starting state: the field is empty, so "create" starts disabled.
        updateCreateButton();

        createRequest = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                showInfo(R.string.create_team_succeed);
                setResult(RESULT_OK);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                // The state is re-derived rather than forced on, so a name cleared while the
                // request ran keeps the button disabled.
                updateCreateButton();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                updateCreateButton();
            }
        });
    }

    @Override
    protected void onAvatarUploaded() {
        avatarKey = getAvatarKey();
    }

    private void updateCreateButton() {
        // A blank name counts as empty: "  " trims to "" and disables the button.
        tvCreate.setEnabled(!TextUtils.isEmpty(editName.getText().toString().trim()));
    }

    private void createTeam() {
        // Disabled until a callback answers, so a second tap sends nothing.
        tvCreate.setEnabled(false);
        CreateTeamRequestTo request = new CreateTeamRequestTo();
        request.setName(editName.getText().toString().trim());
        // This is null when no avatar was picked or its upload has not yet finished, so the team
        // is then created without an image.
        request.setImage(avatarKey);
        createRequest.execute(ApiServices.getInstance().getTeamService().createTeam(request));
    }
}
