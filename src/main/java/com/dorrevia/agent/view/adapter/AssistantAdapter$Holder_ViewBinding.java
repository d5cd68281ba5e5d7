/*
 * Binds AssistantAdapter.Holder's icon and title views from an item view by id, and releases them
 * on unbind.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class AssistantAdapter$Holder_ViewBinding implements Unbinder {
    private AssistantAdapter.Holder target;

    public AssistantAdapter$Holder_ViewBinding(AssistantAdapter.Holder target, View source) {
        this.target = target;

        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_home_assistant_icon, "field 'imgIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_assistant_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Because target is nulled below, a second unbind call returns here and does nothing.
        if (target == null) {
            return;
        }
        target.imgIcon = null;
        target.tvTitle = null;
        target = null;
    }
}
