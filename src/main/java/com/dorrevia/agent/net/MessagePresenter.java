/*
 * Loads one page of messages of a chosen category through a single list endpoint, using the page
 * and size kept by PagedPresenter. The loaders differ only in the category string they send. Each
 * successful page goes to the view through showMessages, while errors and failures use the base
 * presenter's default handling.
 */
package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.message.to.MessageTo;
import com.dorrevia.agent.view.MessageListView;

public class MessagePresenter extends PagedPresenter<NewPagedResponseTo<MessageTo>, MessageListView> {
    public MessagePresenter(MessageListView view) {
        super(view);
    }

    @Override
    protected void onSuccess(NewPagedResponseTo<MessageTo> response) {
        // The pagination meta is not read, so the view alone decides whether more pages exist.
        getView().showMessages(response.getData());
    }

    public void loadTrade() {
        // Page and size are read at call time, so setPage must come before the load; for example,
        // setPage(2) with the default size requests the second page of 5.
        execute(ApiServices.getInstance().getMessageService().list("trade", getPage(), getPageSize()));
    }

    public void loadBook() {
        execute(ApiServices.getInstance().getMessageService().list("book", getPage(), getPageSize()));
    }

    public void loadCommission() {
        execute(ApiServices.getInstance().getMessageService().list("commission", getPage(), getPageSize()));
    }

    public void loadDelivery() {
        execute(ApiServices.getInstance().getMessageService().list("delivery", getPage(), getPageSize()));
    }

    public void loadExpand() {
        execute(ApiServices.getInstance().getMessageService().list("expand", getPage(), getPageSize()));
    }

    public void loadPerformance() {
        execute(ApiServices.getInstance().getMessageService().list("performance", getPage(), getPageSize()));
    }

    public void loadNotice() {
        execute(ApiServices.getInstance().getMessageService().list("notice", getPage(), getPageSize()));
    }

    /**
     * "all" is sent like any other category string.
     */
    public void loadAll() {
        execute(ApiServices.getInstance().getMessageService().list("all", getPage(), getPageSize()));
    }
}
