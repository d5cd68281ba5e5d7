/*
 * Shows a non-cancelable quoting dialog that counts down from 60 once per second. It enables its
 * give-up button once 30 or fewer seconds remain and reports either onGiveUp or onTimeout to an
 * optional listener. The remaining seconds are kept as an Integer tag on the message view: show()
 * seeds it and posts countdownTask, which decrements it, updates the text and re-posts itself. The
 * dismiss listener set in onCreate sets the dismissed flag and removes pending ticks, so both
 * exits stop the countdown.
 */
package com.dorrevia.agent.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.dorrevia.core.util.Logger;

public class QuotingDialog extends AlertDialog {

    public interface QuotingListener {

        void onGiveUp();

        void onTimeout();
    }

    private TextView messageView;

    private TextView actionButton;

    private QuotingListener listener;

    /**
     * Set only by the dismiss listener and never cleared, so after the first dismissal every later
     * tick on this instance returns at once.
     */
    private boolean dismissed;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (dismissed) {
                return;
            }

            // The cast unboxes the Integer stored by show(). show() sets the tag before posting,
            // so the first tick reads 60 and computes 59.
            int timeRemaining = (int) messageView.getTag() - 1;

            // Tick 30 (remaining 30, about 30 s after show) is the first to enable the give-up
            // button. The isEnabled check keeps later ticks from setting it again.
            if (timeRemaining <= 30 && !actionButton.isEnabled()) {
                actionButton.setEnabled(true);
            }

            messageView.setText(getContext().getString(R.string.quoting_with_time, timeRemaining));
            messageView.setTag(timeRemaining);

            // The text shows 0 for the final tick. The timeout fires after 60 ticks, about 60 s
            // after show().
            if (timeRemaining <= 0) {
                // Dismissing triggers the dismiss listener, which marks the dialog dismissed and
                // removes pending ticks, before the timeout is reported.
                dismiss();

                if (listener != null) {
                    listener.onTimeout();
                }
            } else {
                messageView.postDelayed(this, 1000);
            }
        }
    };

    public QuotingDialog(Context context) {
        super(context);
    }

    public void setListener(QuotingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug("-------------------------");
        setContentView(R.layout.layout_alert_dialog_loading_with_one_action);
        messageView = (TextView) findViewById(R.id.tv_alert_dialog_message_content);

        actionButton = (TextView) findViewById(R.id.tv_alert_dialog_message_primary_action);
        actionButton.setText(R.string.giveup_quoting);
        // Disabled so the user cannot give up during the first 30 seconds.
        actionButton.setEnabled(false);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (listener != null) {
                    listener.onGiveUp();
                }
            }
        });
        // A Dialog holds a single dismiss listener, so a caller that sets its own after onCreate
        // replaces this cleanup.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissed = true;
                messageView.removeCallbacks(countdownTask);
            }
        });

        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();

        // Seeded after super.show(), which creates messageView on the first show.
        messageView.setTag(60);
        messageView.setText(getContext().getString(R.string.quoting_with_time, 60));
        messageView.postDelayed(countdownTask, 1000);
    }
}
