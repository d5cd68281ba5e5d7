/*
 * Connects WorkbenchFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. It then attaches debounced click listeners that
 * call the fragment's handler methods. Views that get listeners are also kept in this object's own
 * fields so that unbind can detach them. unbind reverses all of this and may run only once: after
 * the first call target is null, and a second call throws IllegalStateException.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the marker that bindings are
     * already cleared.
     */
    private WorkbenchFragment target;

    /**
     * The click-target views are held only so that unbind can remove their listeners; the fragment
     * has no fields for them.
     */
    private View viewQuickQuote;
    private View viewCustomerObtainGet;
    private View viewTodayCalledCustomer;
    private View viewTodayBookingCustomer;
    private View viewNextFiveDaysBookingCustomer;
    private View viewTodayExpiredCustomer;

    /**
     * source is the root view inflated in onCreateView. A missing id, or a view of another type,
     * makes the Utils lookups throw, and the message names the field or method taken from the
     * description string.
     */
    public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
        this.target = target;

        // Reused for each click target in turn; after each lookup its value is copied into the
        // matching field before the next lookup overwrites it.
        View view;
        // The quoted string is only a label for the error raised when this id is missing or has
        // the wrong view type.
        target.progressCustomerObtain = Utils.findRequiredViewAsType(source, R.id.progress_workbench_customer_obtain_percent, "field 'progressCustomerObtain'", ProgressBar.class);
        target.tvCustomerObtainPercent = Utils.findRequiredViewAsType(source, R.id.tv_workbench_customer_obtain_percent, "field 'tvCustomerObtainPercent'", TextView.class);
        target.tvCustomerObtainCount = Utils.findRequiredViewAsType(source, R.id.tv_workbench_customer_obtain_count, "field 'tvCustomerObtainCount'", TextView.class);
        target.tvTodayCalledCount = Utils.findRequiredViewAsType(source, R.id.tv_workbench_booking_stats_today_called_count, "field 'tvTodayCalledCount'", TextView.class);
        target.tvTodayCalledIncrease = Utils.findRequiredViewAsType(source, R.id.tv_workbench_booking_stats_today_called_increase, "field 'tvTodayCalledIncrease'", TextView.class);
        target.tvTodayBookingCount = Utils.findRequiredViewAsType(source, R.id.tv_workbench_booking_stats_today_booking_count, "field 'tvTodayBookingCount'", TextView.class);
        target.tvTodayBookingIncrease = Utils.findRequiredViewAsType(source, R.id.tv_workbench_booking_stats_today_booking_increase, "field 'tvTodayBookingIncrease'", TextView.class);
        target.tvNextFiveDaysBookingCount = Utils.findRequiredViewAsType(source, R.id.tv_workbench_booking_stats_next_five_days_count, "field 'tvNextFiveDaysBookingCount'", TextView.class);
        target.tvTodayExpiredCount = Utils.findRequiredViewAsType(source, R.id.tv_workbench_booking_stats_today_expired_count, "field 'tvTodayExpiredCount'", TextView.class);
        target.tvTodayInsuranceAmountIncrease = Utils.findRequiredViewAsType(source, R.id.tv_workbench_performance_today_insurance_amount_percent, "field 'tvTodayInsuranceAmountIncrease'", TextView.class);
        target.tvCurrMonthnsuranceAmountIncrease = Utils.findRequiredViewAsType(source, R.id.tv_workbench_performance_curr_month_insurance_amount_percent, "field 'tvCurrMonthnsuranceAmountIncrease'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_workbench_performance_rate, "field 'tvRank'", TextView.class);
        target.tvRankIncrease = Utils.findRequiredViewAsType(source, R.id.tv_workbench_performance_rate_change, "field 'tvRankIncrease'", TextView.class);
        target.tvCurrMonthRank = Utils.findRequiredViewAsType(source, R.id.tv_workbench_performance_curr_month_rate, "field 'tvCurrMonthRank'", TextView.class);
        // Click targets are looked up without a type check because only View.setOnClickListener is
        // needed on them.
        view = Utils.findRequiredView(source, R.id.tv_workbench_quick_quote, "method 'quickQuote'");
        viewQuickQuote = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
        // task re-enables them, so a quick double tap does not open the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.quickQuote(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_workbench_customer_obtain_get, "method 'showCustomerObtain'");
        viewCustomerObtainGet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCustomerObtain(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_workbench_today_called_customer, "method 'showTodayCalledCustomer'");
        viewTodayCalledCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTodayCalledCustomer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_workbench_today_booking_customer, "method 'showTodayBookingCustomer'");
        viewTodayBookingCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTodayBookingCustomer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_workbench_next_five_days_booking_customer, "method 'showNextFiveDaysBookingCustomer'");
        viewNextFiveDaysBookingCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNextFiveDaysBookingCustomer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_workbench_today_expired_customer, "method 'showTodayExpiredCustomer'");
        viewTodayExpiredCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTodayExpiredCustomer(v);
            }
        });
    }

    /**
     * Clears target first so that a repeated call fails fast. It then nulls every bound field on
     * the fragment and removes each click listener, so neither the views nor the listeners keep
     * referring to the fragment.
     */
    @Override
    public void unbind() {
        // A local copy is needed because this.target is set to null on the next line while the
        // fields are still being cleared.
        WorkbenchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressCustomerObtain = null;
        target.tvCustomerObtainPercent = null;
        target.tvCustomerObtainCount = null;
        target.tvTodayCalledCount = null;
        target.tvTodayCalledIncrease = null;
        target.tvTodayBookingCount = null;
        target.tvTodayBookingIncrease = null;
        target.tvNextFiveDaysBookingCount = null;
        target.tvTodayExpiredCount = null;
        target.tvTodayInsuranceAmountIncrease = null;
        target.tvCurrMonthnsuranceAmountIncrease = null;
        target.tvRank = null;
        target.tvRankIncrease = null;
        target.tvCurrMonthRank = null;
        // Passing null drops the anonymous listener, which holds a reference to the fragment
        // through the captured target.
        viewQuickQuote.setOnClickListener(null);
        viewQuickQuote = null;
        viewCustomerObtainGet.setOnClickListener(null);
        viewCustomerObtainGet = null;
        viewTodayCalledCustomer.setOnClickListener(null);
        viewTodayCalledCustomer = null;
        viewTodayBookingCustomer.setOnClickListener(null);
        viewTodayBookingCustomer = null;
        viewNextFiveDaysBookingCustomer.setOnClickListener(null);
        viewNextFiveDaysBookingCustomer = null;
        viewTodayExpiredCustomer.setOnClickListener(null);
        viewTodayExpiredCustomer = null;
    }
}
