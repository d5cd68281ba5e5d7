/*
 * Binds the avatar, name and QR code image views into TeamQrcodeActivity by id. No listeners are
 * attached, so unbind only clears those three fields, and a second unbind call throws because
 * target is already null.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrevia.agent.R;

public class TeamQrcodeActivity_ViewBinding implements Unbinder {
    private TeamQrcodeActivity target;


    public TeamQrcodeActivity_ViewBinding(TeamQrcodeActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with a message naming the field.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_team_qrcode_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_team_qrcode_name, "field 'tvName'", TextView.class);
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_team_qrcode_qrcode, "field 'imgQrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeamQrcodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvName = null;
        target.imgQrcode = null;
    }
}
