/*
 * Builds and shows custom-layout toasts for warning, error and info messages. create() wraps the
 * context in a weak reference. Each show method inflates its own layout, finds its text view and
 * passes both to showToast, which builds a new Toast with the chosen duration. If the context has
 * been collected, nothing is shown and no error is raised.
 */
package com.dorrevia.agent.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.agent.R;

import java.lang.ref.WeakReference;

public class ToastHelper {

    private WeakReference<Context> contextRef;

    /**
     * Stays 0, the value of Toast.LENGTH_SHORT, until setDuration is called.
     */
    private int duration;

    private ToastHelper(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static ToastHelper create(Context context) {
        return new ToastHelper(context);
    }

    private void showToast(View view, TextView textView, String message) {
        textView.setText(message);

        // The context is checked again because it can be collected after the layout was inflated.
        if (contextRef.get() != null) {
            Toast toast = new Toast(contextRef.get());
            toast.setDuration(duration);
            toast.setView(view);

            toast.show();
        }
    }

    private View inflateView(int layoutId) {
        if (contextRef.get() == null) {
            return null;
        }

        // Inflated with no parent, so layout_ attributes on the layout's root are ignored.
        return LayoutInflater.from(contextRef.get()).inflate(layoutId, null);
    }

    /**
     * Returns this so calls chain, e.g. create(ctx).setDuration(Toast.LENGTH_LONG).showError(msg).
     */
    public ToastHelper setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void showWarning(String message) {
        View layout = inflateView(R.layout.layout_toast_warning);
        if (layout != null) {
            TextView textView = (TextView) layout.findViewById(R.id.tv_toast_warning);
            showToast(layout, textView, message);
        }
    }

    public void showError(String message) {
        View layout = inflateView(R.layout.layout_toast_error);
        if (layout != null) {
            TextView textView = (TextView) layout.findViewById(R.id.tv_toast_error);
            showToast(layout, textView, message);
        }
    }

    public void showInfo(String message) {
        View layout = inflateView(R.layout.layout_toast_info);
        if (layout != null) {
            TextView textView = (TextView) layout.findViewById(R.id.tv_toast_info);
            showToast(layout, textView, message);
        }
    }
}
