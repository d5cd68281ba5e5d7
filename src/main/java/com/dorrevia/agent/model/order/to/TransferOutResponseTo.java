package com.dorrevia.agent.model.order.to;

/**
 * The title and message shown after a quote has been turned into an order.
 */
public class TransferOutResponseTo {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
