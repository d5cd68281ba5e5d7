/*
 * Read-only holder of the counts from messages/stats. The client does not add up the category
 * counts, so total is exactly what the server sent.
 */
package com.dorrevia.agent.model.message.to;

/**
 * Unread message counts, in all and per category.
 */
public class MessageStatsTo {

    private int total;
    private int delivery;
    private int performance;
    private int expand;
    private int notice;

    public int getTotal() {
        return total;
    }

    public int getDelivery() {
        return delivery;
    }

    public int getPerformance() {
        return performance;
    }

    public int getExpand() {
        return expand;
    }

    public int getNotice() {
        return notice;
    }
}
