/*
 * Connects an EditUserInfoActivity to its layout views and routes clicks to its handlers. The
 * constructor looks up each required id, stores the view in the activity's matching field and
 * attaches debouncing click listeners. The avatar image goes to modifyAvatar, and the QR image and
 * QR layout both go to modifyWechatQrcode. Gender goes to showGenderMenu, age to showAgeMenu and
 * save to save. unbind clears the fields and listeners and may run only once.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as released.
     */
    private EditUserInfoActivity target;

    /**
     * Each view that received a click listener is kept here so unbind can remove that listener;
     * views bound only as fields are not kept.
     */
    private View avatarView;
    private View wechatQrcodeView;
    private View genderView;
    private View ageView;
    private View saveView;
    private View wechatQrcodeLayoutView;

    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so a
        // missing view stops binding at construction.
        view = Utils.findRequiredView(source, R.id.img_edit_user_info_avatar, "field 'imgAvatar' and method 'modifyAvatar'");
        target.imgAvatar = Utils.castView(view, R.id.img_edit_user_info_avatar, "field 'imgAvatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyAvatar(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_user_info_wechat_qrcode, "field 'imgWechatQrcode' and method 'modifyWechatQrcode'");
        target.imgWechatQrcode = Utils.castView(view, R.id.img_edit_user_info_wechat_qrcode, "field 'imgWechatQrcode'", ImageView.class);
        wechatQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyWechatQrcode(p0);
            }
        });
        // These four text fields are looked up and cast in one step and get no listener.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_edit_user_info_name, "field 'editName'", EditText.class);
        target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_edit_user_info_nickname, "field 'editNickname'", EditText.class);
        target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_edit_user_info_phone_number, "field 'editPhoneNumber'", EditText.class);
        target.editWechat = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_info_wechat_number, "field 'editWechat'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_edit_user_info_gender, "field 'btnGender' and method 'showGenderMenu'");
        target.btnGender = Utils.castView(view, R.id.btn_edit_user_info_gender, "field 'btnGender'", SettingsButton.class);
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showGenderMenu(p0);
            }
        });
        // btnCity is bound without a click handler; the activity attaches its own listener once
        // the city picker is built.
        target.btnCity = Utils.findRequiredViewAsType(source, R.id.btn_edit_user_info_city, "field 'btnCity'", SettingsButton.class);
        view = Utils.findRequiredView(source, R.id.btn_edit_user_info_age, "field 'btnAge' and method 'showAgeMenu'");
        target.btnAge = Utils.castView(view, R.id.btn_edit_user_info_age, "field 'btnAge'", SettingsButton.class);
        ageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAgeMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_user_info_save, "field 'btnSave' and method 'save'");
        target.btnSave = Utils.castView(view, R.id.tv_edit_user_info_save, "field 'btnSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
        // The QR layout is not stored in any activity field; it only forwards clicks to the same
        // handler as the QR image.
        view = Utils.findRequiredView(source, R.id.layout_edit_user_info_wechat_qrcode, "method 'modifyWechatQrcode'");
        wechatQrcodeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyWechatQrcode(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserInfoActivity target = this.target;
        // A second call throws instead of dereferencing the listener views that the first call set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled first, then each kept view loses its click listener and is
        // released.
        target.imgAvatar = null;
        target.imgWechatQrcode = null;
        target.editName = null;
        target.editNickname = null;
        target.editPhoneNumber = null;
        target.btnGender = null;
        target.btnCity = null;
        target.btnAge = null;
        target.editWechat = null;
        target.btnSave = null;


        avatarView.setOnClickListener(null);
        avatarView = null;
        wechatQrcodeView.setOnClickListener(null);
        wechatQrcodeView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        ageView.setOnClickListener(null);
        ageView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        wechatQrcodeLayoutView.setOnClickListener(null);
        wechatQrcodeLayoutView = null;
    }
}
