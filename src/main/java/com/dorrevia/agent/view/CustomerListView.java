package com.dorrevia.agent.view;

import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * A paged customer list: one page of customers with the total count, or the empty state after a
 * failed load.
 */
public interface CustomerListView extends Navigable {
    void showCustomers(List<CustomerTo> customers, int total);

    void showEmptyState();
}
