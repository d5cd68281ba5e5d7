package com.dorrevia.agent.view.adapter.message;

/**
 * Policy issue and delivery messages.
 */
public class DeliveryMessageAdapter extends MessageAdapter {

    public DeliveryMessageAdapter() {
        super("#FF8A00");
    }
}
