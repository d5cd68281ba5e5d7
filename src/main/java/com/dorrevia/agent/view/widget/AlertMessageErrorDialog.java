package com.dorrevia.agent.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.agent.R;

/**
 * Error message with an error icon and no button. It closes by the back key or, when the caller
 * allows it, by a touch outside.
 */
public class AlertMessageErrorDialog extends AlertDialog {

    private String message;

    private TextView messageView;

    public AlertMessageErrorDialog(Context context) {
        super(context);
    }

    public AlertMessageErrorDialog setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog_message_error);

        messageView = (TextView) findViewById(R.id.tv_alert_dialog_message_content);
        messageView.setText(message);

        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
