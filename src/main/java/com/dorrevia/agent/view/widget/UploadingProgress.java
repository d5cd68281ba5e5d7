/*
 * A labelled upload progress bar. It inflates layout_progress_with_title, binds its ProgressBar
 * and percentage TextView, and on each setProgress call updates the bar, the text and the label's
 * horizontal position so the label follows the filled part of the bar.
 */
package com.dorrevia.agent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.core.util.Logger;

public class UploadingProgress extends FrameLayout {

    @BindView(R.id.progress_upload)
    ProgressBar progress;

    @BindView(R.id.tv_uploading_percent)
    TextView tvPercent;

    public UploadingProgress(Context context) {
        this(context, null);
    }

    public UploadingProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot false returns the layout's own root, which is bound first
        // and then added as this frame's only child.
        View root = inflater.inflate(R.layout.layout_progress_with_title, this, false);
        ButterKnife.bind(this, root);
        addView(root);
    }

    public void setProgress(int percent) {
        // View.post runs the update on the UI thread, so setProgress can be called from any
        // thread.
        progress.post(new Runnable() {
            @Override
            public void run() {
                progress.setProgress(percent);
                tvPercent.setText(getContext().getString(R.string.number_percent, percent));
                // Example: at 40 of max 100 on a 500 px bar, x is 200. At 100, x would be 500, but
                // with a 520 px frame and a 60 px label it is capped at 460, so the label stays
                // inside the frame.
                int left = Math.min((int) ((float)percent / progress.getMax() * progress.getWidth()),
                        getWidth() - tvPercent.getWidth());
                Logger.log("progress percent left:" + left);
                tvPercent.setX(left);
            }
        });
    }
}
