/*
 * Binds the account list screen's recycler view, content container and loading text into the
 * activity and attaches a click handler to the add button. The button is kept in a field so
 * unbind() can remove its listener. unbind() clears everything and may run only once.
 */
package com.dorrevia.agent.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WithdrawAccountListActivity_ViewBinding implements Unbinder {
    private WithdrawAccountListActivity target;

    /**
     * All four lookups are required, so a layout missing any of these ids fails at bind time.
     */
    public WithdrawAccountListActivity_ViewBinding(WithdrawAccountListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_account_list, "field 'rvList'", RecyclerView.class);
        // The content container is bound as a plain view, so no cast is needed.
        target.cvContent = Utils.findRequiredView(source, R.id.cv_withdraw_account_list, "field 'cvContent'");
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account__list_loading, "field 'tvLoading'", TextView.class);

        // The add button is used only as a click source; the debouncing listener drops a second
        // tap that comes too soon, which avoids opening the add screen twice.
        View view = Utils.findRequiredView(source, R.id.btn_widthdraw_account_list_add, "method 'addAccount'");
        this.addAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addAccount(view);
            }
        });
    }

    /**
     * Nulls the three fields and detaches the add button's listener; a second call throws because
     * target is already null.
     */
    @Override
    public void unbind() {
        WithdrawAccountListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rvList = null;
            target.cvContent = null;
            target.tvLoading = null;

            this.addAccountView.setOnClickListener(null);
            this.addAccountView = null;
        }
    }

    /**
     * Holds the add button only so unbind() can detach its click listener.
     */
    private View addAccountView;
}
