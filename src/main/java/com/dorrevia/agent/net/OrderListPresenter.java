/*
 * Loads one page of orders for a chosen status through a single order-list endpoint and passes the
 * rows to the view. Page and size are kept in this class rather than in PagedPresenter, and every
 * loader reads them at call time. Errors and failures use the base presenter's default handling.
 */
package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.NewPagedResponseTo;
import com.dorrevia.agent.model.order.to.OrderListTo;
import com.dorrevia.agent.view.OrderListView;

public class OrderListPresenter extends BasePresenter<NewPagedResponseTo<OrderListTo>, OrderListView> {
    public OrderListPresenter(OrderListView view) {
        super(view);
    }

    /**
     * Starts at 1 and is read by the next loader call only.
     */
    private int page = 1;
    /**
     * Fixed at 5 per request; this class has no setter for it.
     */
    private int pageSize = 5;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void onSuccess(NewPagedResponseTo<OrderListTo> response) {
        // Only the data is passed and the pagination meta is dropped, so the view judges whether
        // more pages exist.
        getView().showOrders(response.getData());
    }

    public void loadAuditingOrders() {
        // Each loader differs from the others only in the status string it sends, here "auditing".
        execute(ApiServices.getInstance().getOrderService().getOrderList("auditing", page, pageSize));
    }

    public void loadFailedOrders() {
        execute(ApiServices.getInstance().getOrderService().getOrderList("failed", page, pageSize));

    }

    public void loadUnpaidOrders() {
        execute(ApiServices.getInstance().getOrderService().getOrderList("unpaid", page, pageSize));

    }

    public void loadIssuingOrders() {
        execute(ApiServices.getInstance().getOrderService().getOrderList("issuing", page, pageSize));

    }

    public void loadDeliveringOrders() {
        execute(ApiServices.getInstance().getOrderService().getOrderList("delivering", page, pageSize));

    }

    public void loadReceivingOrders() {
        execute(ApiServices.getInstance().getOrderService().getOrderList("receiving", page, pageSize));

    }

    public void loadFinishedOrders() {
        execute(ApiServices.getInstance().getOrderService().getOrderList("finished", page, pageSize));

    }

    public void loadReturnedOrders() {
        execute(ApiServices.getInstance().getOrderService().getOrderList("returned", page, pageSize));

    }


}
