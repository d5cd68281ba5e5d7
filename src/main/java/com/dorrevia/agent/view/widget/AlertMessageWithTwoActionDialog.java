/*
 * Each setter stores its value in a field and calls updateViews. updateViews copies every field to
 * the views once onCreate has found them, so the order of setters and show() does not matter. The
 * click handlers wired in onCreate read the listener fields at click time, so a listener set after
 * show() still takes effect. Listeners receive this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE
 * as the button index.
 */
package com.dorrevia.agent.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.agent.R;

/**
 * Message dialog with a title, an optional icon and two actions. The setters return the dialog so
 * calls can be chained; values set before show() are applied when the views are created. An
 * action's listener gets the dialog and closes it itself; an action without a listener only
 * closes the dialog.
 */
public class AlertMessageWithTwoActionDialog extends AlertDialog {

    private String title;
    private String content;
    /**
     * Zero means no icon; updateViews then hides the icon view.
     */
    private int iconRes;
    /**
     * Null keeps whatever text the button view already shows, at first the layout's own text.
     */
    private String primaryText;
    private String secondaryText;
    private DialogInterface.OnClickListener primaryListener;
    private DialogInterface.OnClickListener secondaryListener;
    /**
     * Starts true, so both actions show unless the caller hides the secondary one.
     */
    private boolean secondaryVisible = true;

    /**
     * These stay null until onCreate; updateViews returns early while contentView is null.
     */
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView primaryView;
    private TextView secondaryView;

    public AlertMessageWithTwoActionDialog(Context context) {
        super(context);
    }

    /**
     * A null or empty title hides the title row.
     */
    public AlertMessageWithTwoActionDialog setTitleText(String title) {
        this.title = title;
        updateViews();
        return this;
    }

    public AlertMessageWithTwoActionDialog setContent(String content) {
        this.content = content;
        updateViews();
        return this;
    }

    /**
     * Same as setContent.
     */
    public AlertMessageWithTwoActionDialog setMessage(String message) {
        return setContent(message);
    }

    /**
     * Pass 0 to remove the icon again.
     */
    public AlertMessageWithTwoActionDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        updateViews();
        return this;
    }

    /**
     * A null text leaves the button's current text unchanged, even text set by an earlier call; a
     * null listener makes the button only close.
     */
    public AlertMessageWithTwoActionDialog setPrimaryAction(String text, DialogInterface.OnClickListener listener) {
        this.primaryText = text;
        this.primaryListener = listener;
        updateViews();
        return this;
    }

    public AlertMessageWithTwoActionDialog setSecondaryAction(String text, DialogInterface.OnClickListener listener) {
        this.secondaryText = text;
        this.secondaryListener = listener;
        updateViews();
        return this;
    }

    /**
     * Same as setPrimaryAction.
     */
    public AlertMessageWithTwoActionDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        return setPrimaryAction(text, listener);
    }

    /**
     * Same as setSecondaryAction.
     */
    public AlertMessageWithTwoActionDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        return setSecondaryAction(text, listener);
    }

    /**
     * False removes the secondary button with GONE, leaving the primary action alone.
     */
    public AlertMessageWithTwoActionDialog setSecondaryVisible(boolean visible) {
        this.secondaryVisible = visible;
        updateViews();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alert_dialog_message_with_two_action);

        iconView = (ImageView) findViewById(R.id.img_alert_dialog_message_icon);
        titleView = (TextView) findViewById(R.id.tv_alert_dialog_message_title);
        contentView = (TextView) findViewById(R.id.tv_alert_dialog_message_content);
        primaryView = (TextView) findViewById(R.id.tv_alert_dialog_message_primary_action);
        secondaryView = (TextView) findViewById(R.id.tv_alert_dialog_message_secondary_action);

        // The listener field is read at click time, not when the handler is created.
        primaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primaryListener != null) {
                    // The dialog stays open after this call unless the listener dismisses it.
                    primaryListener.onClick(AlertMessageWithTwoActionDialog.this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            }
        });
        secondaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondaryListener != null) {
                    secondaryListener.onClick(AlertMessageWithTwoActionDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });
        updateViews();

        // Full width and a transparent window background, so only the layout's own background is
        // seen.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Does nothing until onCreate has found the views.
    private void updateViews() {
        // All views are found together in onCreate, so one null check covers them all.
        if (contentView == null) {
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        // For example, setIconRes(0) after an icon was set takes the else branch and hides the
        // icon.
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (primaryText != null) {
            primaryView.setText(primaryText);
        }
        if (secondaryText != null) {
            secondaryView.setText(secondaryText);
        }
        // Applied on every update, so a later setSecondaryVisible(true) shows the button again.
        secondaryView.setVisibility(secondaryVisible ? View.VISIBLE : View.GONE);
    }
}
