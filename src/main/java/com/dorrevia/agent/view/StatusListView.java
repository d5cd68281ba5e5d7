/*
 * Receives the load flag, the logo URL, the title and the tags of the plan, plus the customer id.
 */
package com.dorrevia.agent.view;

import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * The last-year plan page, filled by InsurancePlanSimplePresenter.
 */
public interface StatusListView extends Navigable {
    void showLoaded(boolean loaded);

    void showLogo(String logoUrl);

    void showTitle(String title);

    void showTags(List<String> tags);

    void setCustomerId(int customerId);
}
