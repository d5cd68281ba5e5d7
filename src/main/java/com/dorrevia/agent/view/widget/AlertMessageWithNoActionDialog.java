package com.dorrevia.agent.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.agent.R;

/**
 * Message dialog with an optional title and a single close button. The setters return the dialog
 * so calls can be chained; values set before show() are applied when the views are created.
 */
public class AlertMessageWithNoActionDialog extends AlertDialog {

    private String title;
    private String content;
    private String closeText;

    private TextView titleView;
    private TextView contentView;
    private TextView closeView;

    public AlertMessageWithNoActionDialog(Context context) {
        super(context);
    }

    public AlertMessageWithNoActionDialog setTitleText(String title) {
        this.title = title;
        updateViews();
        return this;
    }

    public AlertMessageWithNoActionDialog setContent(String content) {
        this.content = content;
        updateViews();
        return this;
    }

    /**
     * Same as setContent.
     */
    public AlertMessageWithNoActionDialog setMessage(String message) {
        return setContent(message);
    }

    /**
     * Replaces the default text of the close button.
     */
    public AlertMessageWithNoActionDialog setCloseText(String closeText) {
        this.closeText = closeText;
        updateViews();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog_message_with_no_action);

        titleView = (TextView) findViewById(R.id.tv_alert_dialog_message_title);
        contentView = (TextView) findViewById(R.id.tv_alert_dialog_message_content);
        closeView = (TextView) findViewById(R.id.tv_alert_dialog_message_close);
        // Closing runs any OnDismissListener the caller set.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateViews();

        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Does nothing until onCreate has found the views.
    private void updateViews() {
        if (contentView == null) {
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        if (closeText != null) {
            closeView.setText(closeText);
        }
    }
}
