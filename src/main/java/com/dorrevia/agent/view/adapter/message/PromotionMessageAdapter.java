/*
 * Lists promotion messages with a red title colour.
 */
package com.dorrevia.agent.view.adapter.message;

/**
 * Promotion messages.
 */
public class PromotionMessageAdapter extends MessageAdapter {

    public PromotionMessageAdapter() {
        super("#E53935");
    }
}
