/*
 * Loads a customer's previous-year plan summary and fills a status list view with its logo, title
 * and plan tags.
 */
package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanSimpleTo;
import com.dorrevia.agent.view.StatusListView;

/**
 * The showLoaded argument reports the outcome: true after data arrives, false after a network
 * error or a server failure.
 */
public class InsurancePlanSimplePresenter extends BasePresenter<DataResponseTo<InsurancePlanSimpleTo>, StatusListView> {
    public InsurancePlanSimplePresenter(StatusListView view) {
        super(view);
    }

    public void loadPrevYearPlanSimple(int customerId) {
        // The customer id is sent as its decimal string.
        execute(ApiServices.getInstance().getCustomerService().prevYearPlanSimple(String.valueOf(customerId)));
    }

    @Override
    protected void onSuccess(DataResponseTo<InsurancePlanSimpleTo> response) {
        InsurancePlanSimpleTo to = response.getData();
        // showLoaded(true) comes before the fields, so the view enters its loaded state and then
        // receives the content.
        view.showLoaded(true);
        // to is dereferenced for each field, so a successful response must carry data.
        view.showLogo(to.getLogo_link());
        view.showTitle(to.getTitle());
        view.showTags(to.getPlans());
    }

    @Override
    protected void onError(Throwable throwable) {
        // super shows the network message when enabled; the loaded flag is cleared either way.
        super.onError(throwable);
        view.showLoaded(false);
    }

    @Override
    protected void onFailure(BaseResponseTo response) {
        super.onFailure(response);
        view.showLoaded(false);
    }
}
