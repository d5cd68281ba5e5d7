package com.dorrevia.agent.model.order.to;

/**
 * One step of an order's history; content is HTML.
 */
public class LogTo {

    private String content;
    private String created_at;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
