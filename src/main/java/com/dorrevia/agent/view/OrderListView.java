/*
 * A presenter hands the loaded orders to the list through showOrders.
 */
package com.dorrevia.agent.view;

import com.dorrevia.agent.model.order.to.OrderListTo;
import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * A paged order list.
 */
public interface OrderListView extends Navigable {
    void showOrders(List<OrderListTo> orders);
}
