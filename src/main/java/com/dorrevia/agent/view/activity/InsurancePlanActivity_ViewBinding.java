/*
 * Wires an InsurancePlanActivity's views to its fields and sends three button clicks to its
 * handler methods. The constructor looks up each required view by id in the given root view and
 * assigns it to the activity field. For the quote button and the two start-date buttons, it also
 * keeps the view here and attaches a debouncing click listener that calls the matching activity
 * method. unbind must come after the constructor and can run only once: it clears the activity
 * fields, then detaches and forgets the three clicked views.
 */
package com.dorrevia.agent.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

public class InsurancePlanActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private InsurancePlanActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it; the two start-date views below
     * are held for the same reason.
     */
    private View quotesButtonView;

    private View forceStartDateView;

    private View businessStartDateView;

    public InsurancePlanActivity_ViewBinding(final InsurancePlanActivity target, View view) {
        this.target = target;

        // Each lookup fails with the quoted description if the id is missing from the layout, so
        // layout changes must keep these ids and view types.
        target.layoutDefault = Utils.findRequiredView(view, R.id.layout_insurance_plan_default, "field 'layoutDefault'");
        target.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_insurance_plan_tip, "field 'tvTip'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(view, R.id.rv_insurance_plan_list, "field 'rvList'", RecyclerView.class);

        // Looked up as a plain View first because this one view backs both the btnQuotes field and
        // the quotes click handler; castView then checks that it is a TextView.
        View quotesButton = Utils.findRequiredView(view, R.id.btn_insurance_plan_get_quotes, "field 'btnQuotes' and method 'quotes'");
        target.btnQuotes = Utils.castView(quotesButton, R.id.btn_insurance_plan_get_quotes, "field 'btnQuotes'",
                TextView.class);
        quotesButtonView = quotesButton;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not reach
        // the handler twice.
        quotesButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.quotes(v);
            }
        });

        target.btnInsuranceCompany = Utils.findRequiredViewAsType(view, R.id.btn_insurance_plan_insurance_company,
                "field 'btnInsuranceCompany'", SettingsButton.class);
        target.btnInsuranceCity = Utils.findRequiredViewAsType(view, R.id.btn_insurance_plan_insurance_city,
                "field 'btnInsuranceCity'", SettingsButton.class);

        View forceStartDateButton = Utils.findRequiredView(view, R.id.btn_insurance_plan_force_insurance_start_date,
                "field 'btnForceInsuranceStartDate' and method 'showForceInsuranceStartDateDialog'");
        target.btnForceInsuranceStartDate = Utils.castView(forceStartDateButton,
                R.id.btn_insurance_plan_force_insurance_start_date, "field 'btnForceInsuranceStartDate'",
                SettingsButton.class);
        forceStartDateView = forceStartDateButton;
        forceStartDateButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showForceInsuranceStartDateDialog(v);
            }
        });

        View businessStartDateButton = Utils.findRequiredView(view, R.id.btn_insurance_plan_business_insurance_start_date,
                "field 'btnBusinessInsuranceStartDate' and method 'showBusinessInsuranceStartDateDialog'");
        target.btnBusinessInsuranceStartDate = Utils.castView(businessStartDateButton,
                R.id.btn_insurance_plan_business_insurance_start_date, "field 'btnBusinessInsuranceStartDate'",
                SettingsButton.class);
        businessStartDateView = businessStartDateButton;
        businessStartDateButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBusinessInsuranceStartDateDialog(v);
            }
        });
    }

    @Override
    public void unbind() {
        InsurancePlanActivity target = this.target;
        // A second unbind throws instead of doing nothing, so callers must unbind each binding
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutDefault = null;
        target.tvTip = null;
        target.rvList = null;
        target.btnQuotes = null;
        target.btnInsuranceCompany = null;
        target.btnInsuranceCity = null;
        target.btnForceInsuranceStartDate = null;
        target.btnBusinessInsuranceStartDate = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views stop referencing it.
        quotesButtonView.setOnClickListener(null);
        quotesButtonView = null;
        forceStartDateView.setOnClickListener(null);
        forceStartDateView = null;
        businessStartDateView.setOnClickListener(null);
        businessStartDateView = null;
    }
}
