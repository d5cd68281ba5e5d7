/*
 * Binds CustomerListWithBookingDateFragment's list and loading text by id, and routes taps on the
 * loading text through a debounced listener to reload. unbind clears both fields, detaches the
 * listener through the view kept here, and throws if called twice.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class CustomerListWithBookingDateFragment_ViewBinding implements Unbinder {
    private CustomerListWithBookingDateFragment target;

    /**
     * Kept so unbind can still reach the view after the fragment's tvLoading has been set to null.
     */
    private View viewLoading;

    public CustomerListWithBookingDateFragment_ViewBinding(final CustomerListWithBookingDateFragment target, View source) {
        this.target = target;

        target.rvCustomerList = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'rvCustomerList'", PullToRefreshRecyclerView.class);
        // Found once as a View, then cast for the field and reused for the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_customer_list_loading, "field 'tvLoading' and method 'reload'");
        target.tvLoading = Utils.castView(view, R.id.tv_customer_list_loading, "field 'tvLoading'", TextView.class);
        viewLoading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerListWithBookingDateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCustomerList = null;
        target.tvLoading = null;

        viewLoading.setOnClickListener(null);
        viewLoading = null;
    }
}
