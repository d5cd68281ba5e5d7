package com.dorrevia.agent.view;

import com.dorrevia.agent.model.customer.to.CommunicationHistoryTo;
import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * The call-log page of a customer. showHistoryCount is given the customer id.
 */
public interface CommunicationHistoryView extends Navigable {
    void showHistory(List<CommunicationHistoryTo> history);

    void showHistoryCount(int count);
}
