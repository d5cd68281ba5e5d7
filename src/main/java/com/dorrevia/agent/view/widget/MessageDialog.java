/*
 * A themed Dialog that meets the Navigable contract by sending every message, given as a string
 * resource id or as plain text, to an error toast built on the application-wide instance.
 */
package com.dorrevia.agent.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.core.model.Navigable;

public class MessageDialog extends Dialog implements Navigable {
    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void showMessage(int id) {
        // Resolves the id through the dialog's own context, then hands the text to the String
        // overload.
        showMessage(getContext().getResources().getString(id));
    }

    @Override
    public void navigate(Intent intent, Class<?> target) {

    }

    @Override
    public void showMessage(String message) {
        ToastHelper.create(DorreviaApp.getInstance()).showError(message);
    }
}
