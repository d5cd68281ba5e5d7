/*
 * Binds the agreement page's WebView and confirm TextView into InsuranceAgentAgreementActivity and
 * routes confirm clicks to accept. The confirm view is kept in viewSignAgentConfirm, so unbind can
 * remove its listener as well as null the fields.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrevia.agent.R;

public class InsuranceAgentAgreementActivity_ViewBinding implements Unbinder {
    private InsuranceAgentAgreementActivity target;

    private View viewSignAgentConfirm;

    public InsuranceAgentAgreementActivity_ViewBinding(final InsuranceAgentAgreementActivity target, View source) {
        this.target = target;

        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_web_view_content, "field 'wvContent'", WebView.class);
        View view;
        // One lookup serves both the field and the click method; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_sign_agent_confirm, "field 'tvConfirm' and method 'accept'");
        target.tvConfirm = Utils.castView(view, R.id.btn_sign_agent_confirm, "field 'tvConfirm'", TextView.class);
        viewSignAgentConfirm = view;
        // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so
        // a double tap doesn't call accept twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.accept(v);
            }
        });
    }

    @Override
    public void unbind() {
        InsuranceAgentAgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wvContent = null;
        target.tvConfirm = null;

        // Removing the listener drops its reference to the activity.
        viewSignAgentConfirm.setOnClickListener(null);
        viewSignAgentConfirm = null;
    }
}
