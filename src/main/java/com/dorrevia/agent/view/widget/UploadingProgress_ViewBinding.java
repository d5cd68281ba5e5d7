/*
 * Fills UploadingProgress's progress and tvPercent fields from the inflated root. If either id is
 * missing or has the wrong type, it fails with a message naming the field. unbind nulls both
 * fields and can succeed only once.
 */
package com.dorrevia.agent.view.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class UploadingProgress_ViewBinding implements Unbinder {
    private UploadingProgress target;

    public UploadingProgress_ViewBinding(UploadingProgress target, View source) {
        this.target = target;

        target.progress = Utils.findRequiredViewAsType(source, R.id.progress_upload, "field 'progress'", ProgressBar.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_uploading_percent, "field 'tvPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadingProgress target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind call throws instead of silently clearing
        // the fields again.
        this.target = null;

        target.progress = null;
        target.tvPercent = null;
    }
}
