/*
 * A presenter passes this page the customer id and the list of call-log entries to show.
 */
package com.dorrevia.agent.view;

import com.dorrevia.agent.model.customer.to.CommunicationHistoryTo;
import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * The call-log page of a customer.
 */
public interface CommunicationHistoryView extends Navigable {
    void showHistory(List<CommunicationHistoryTo> history);

    void setCustomerId(int customerId);
}
