package com.dorrevia.agent.view;

import com.dorrevia.agent.model.customer.to.QuotesListTo;
import com.dorrevia.core.model.Navigable;

/**
 * The quote-history page of a customer.
 */
public interface QuotesListView extends Navigable {
    void showQuotes(QuotesListTo quotesList);

    void setCustomerId(int customerId);
}
