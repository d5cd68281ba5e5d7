/*
 * Binds the web screen's title text view and its WebView from the layout into the activity, and
 * clears both on unbind.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Both views are required; a missing id fails at bind time with the field name in the message.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_view_title, "field 'tvTitle'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_web_view_content, "field 'wvContent'", WebView.class);
    }

    /**
     * Nulls the two fields; a second call throws since the target was already cleared.
     */
    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tvTitle = null;
            target.wvContent = null;
        }
    }
}
