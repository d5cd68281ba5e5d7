/*
 * Wires the team edit screen's views into TeamEditActivity and later detaches them. The
 * constructor looks up each view by id in source and stores the typed view in the activity's field
 * where one exists. It attaches listeners that forward clicks on the avatar, dissolve, save, QR
 * code and show-all views, and text changes in the name box, to the matching activity methods.
 * Each view that got a listener is also kept in a private field so unbind can remove exactly that
 * listener. unbind clears the activity's fields and listeners and throws if called a second time.
 */
package com.dorrevia.agent.view.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrevia.agent.R;

public class TeamEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private TeamEditActivity target;

    private View avatarView;
    private View nameView;
    /**
     * Held so unbind can remove this same watcher instance from the name field; removing any other
     * instance would leave the forwarding in place.
     */
    private TextWatcher nameWatcher;
    private View dissolveView;
    private View saveView;
    private View qrcodeView;
    private View showAllView;

    public TeamEditActivity_ViewBinding(TeamEditActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception whose message includes the quoted
        // description when the id is missing from source, so a layout lacking any of these ids
        // cannot be bound.
        target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_edit_team_members, "field 'rvMembers'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_team_edit_avatar, "field 'imgAvatar' and method 'editAvatar'");
        target.imgAvatar = Utils.castView(view, R.id.img_team_edit_avatar, "field 'imgAvatar'", RoundedImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.editAvatar(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_team_edit_name, "field 'editName' and method 'onNameChanged'");
        target.editName = Utils.castView(view, R.id.edit_team_edit_name, "field 'editName'", EditText.class);
        nameView = view;
        // Only onTextChanged forwards; the before and after hooks stay empty, so onNameChanged
        // receives the text plus start, before and count for every edit.
        nameWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                target.onNameChanged(charSequence, start, before, count);
            }
        };
        ((TextView)view).addTextChangedListener(nameWatcher);
        view = Utils.findRequiredView(source, R.id.tv_edit_team_dissolve_team, "field 'tvDissolve' and method 'dissolve'");
        target.tvDissolve = Utils.castView(view, R.id.tv_edit_team_dissolve_team, "field 'tvDissolve'", TextView.class);
        dissolveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dissolve(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_team_edit_save, "field 'tvSave' and method 'doSave'");
        target.tvSave = Utils.castView(view, R.id.tv_team_edit_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doSave(view);
            }
        });
        // The QR code and show-all views have click handlers but no activity field, so they are
        // found without a cast and stored here only for unbind.
        view = Utils.findRequiredView(source, R.id.v_edit_team_qrcode, "method 'showQrcode'");
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showQrcode(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_team_show_all, "method 'showAllMembers'");
        showAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showAllMembers(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the activity's fields can still be cleared after this.target
        // is nulled.
        TeamEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMembers = null;
        target.imgAvatar = null;
        target.editName = null;
        target.tvDissolve = null;
        target.tvSave = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
        ((TextView) nameView).removeTextChangedListener(nameWatcher);
        nameWatcher = null;
        nameView = null;
        dissolveView.setOnClickListener(null);
        dissolveView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
        showAllView.setOnClickListener(null);
        showAllView = null;
    }
}
