/*
 * Shows a failure dialog with two actions. The secondary button only dismisses the dialog, while
 * the primary button calls the optional RetryListener and then dismisses. onCreate fills the
 * shared two-action layout with this dialog's texts. It also stretches the window to full width
 * with a transparent background.
 */
package com.dorrevia.agent.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.agent.R;

public class ObtainFailedDialog extends AlertDialog {

    public interface RetryListener {

        void onRetry();
    }

    /**
     * Optional; when it is null the retry button only dismisses the dialog.
     */
    private RetryListener listener;

    public ObtainFailedDialog(Context context) {
        super(context);
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_alert_dialog_failed_with_two_action);

        TextView messageView = (TextView) findViewById(R.id.tv_alert_dialog_message_content);
        messageView.setText(R.string.vehicle_obtain_failed);

        TextView giveUpButton = (TextView) findViewById(R.id.tv_alert_dialog_message_secondary_action);
        TextView retryButton = (TextView) findViewById(R.id.tv_alert_dialog_message_primary_action);

        giveUpButton.setText(R.string.giveup);
        retryButton.setText(R.string.obtain_again);
        giveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (listener != null) {
                    listener.onRetry();
                }
                dismiss();
            }
        });

        // Full width with a transparent window background, so no default window frame is drawn
        // behind the layout. setCancelable is not called here, so the Dialog default applies,
        // unlike the two countdown dialogs.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
