/*
 * Lists wallet transaction messages with an amber title colour.
 */
package com.dorrevia.agent.view.adapter.message;

/**
 * Wallet transaction messages.
 */
public class TransactionMessageAdapter extends MessageAdapter {

    public TransactionMessageAdapter() {
        super("#FFA000");
    }
}
