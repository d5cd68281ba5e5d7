/*
 * Fetches one customer's communication history and passes the list to the view; errors and
 * failures use the base presenter's default handling.
 */
package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CommunicationHistoryTo;
import com.dorrevia.agent.view.CommunicationHistoryView;

import java.util.List;

public class CommunicationHistoryPresenter extends BasePresenter<DataResponseTo<List<CommunicationHistoryTo>>, CommunicationHistoryView> {
    public CommunicationHistoryPresenter(CommunicationHistoryView view) {
        super(view);
    }

    /**
     * The int id is sent as its decimal string, for example 42 becomes "42".
     */
    public void loadCommunicationHistory(int id) {
        execute(ApiServices.getInstance().getCustomerService().getCommunicationHistory(String.valueOf(id)));
    }

    @Override
    protected void onSuccess(DataResponseTo<List<CommunicationHistoryTo>> response) {
        // The data list is handed over as is; the view deals with an empty list.
        view.showHistory(response.getData());
    }
}
