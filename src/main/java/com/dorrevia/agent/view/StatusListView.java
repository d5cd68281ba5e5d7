package com.dorrevia.agent.view;

import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * The last-year plan page. showCountBadge is given the customer id; InsurancePlanSimplePresenter
 * passes the loaded outcome to showLoading, the logo URL to showError, the title to showMessage2
 * and the plan lines to showTags.
 */
public interface StatusListView extends Navigable {
    void showLoading(boolean loading);

    void showError(String error);

    void showMessage2(String message);

    void showTags(List<String> tags);

    void showCountBadge(int count);
}
