package com.dorrevia.agent.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevia.agent.R;

/**
 * Action sheet: one row per added operation, then a cancel row. Tapping a row runs its action but
 * leaves the sheet open; the action closes the sheet itself when it should. Cancel only closes
 * it.
 */
public class MultiOperationMenu extends Dialog {

    private ViewGroup operationsView;

    public MultiOperationMenu(Context context, int themeResId) {
        super(context, themeResId);
        // The content is set here, so operations can be added before the first show().
        setContentView(R.layout.layout_multi_operation_menu);
        operationsView = (ViewGroup) findViewById(R.id.layout_multi_operation_menu_operations);
        findViewById(R.id.tv_multi_operation_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Appends a row labelled with the text; the rows keep the order of the calls.
     */
    public void addOperation(String text, final Runnable action) {
        TextView operationView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_multi_operation_menu, operationsView, false);
        operationView.setText(text);
        operationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        operationsView.addView(operationView);
    }
}
