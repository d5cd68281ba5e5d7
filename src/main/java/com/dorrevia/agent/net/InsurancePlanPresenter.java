/*
 * Fetches the full previous-year insurance plan for an id and, on success, opens the plan screen
 * with the data attached to the intent.
 */
package com.dorrevia.agent.net;

import android.content.Intent;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.view.activity.InsurancePlanActivity;
import com.dorrevia.core.model.Navigable;

public class InsurancePlanPresenter extends BasePresenter<DataResponseTo<InsurancePlanTo>, Navigable> {
    public InsurancePlanPresenter(Navigable view) {
        super(view);
    }

    public void loadPrevYearPlan(int id) {
        // Unlike the other loaders, the id is passed as an int, not converted to a string.
        execute(ApiServices.getInstance().getQuoteService().prevYearPlanFull(id));
    }

    @Override
    protected void onSuccess(DataResponseTo<InsurancePlanTo> response) {
        Intent intent = new Intent();
        // Stored under the key "plan"; the receiving activity must read that same key.
        intent.putExtra("plan", response.getData());
        getView().navigate(intent, InsurancePlanActivity.class);
    }
}
