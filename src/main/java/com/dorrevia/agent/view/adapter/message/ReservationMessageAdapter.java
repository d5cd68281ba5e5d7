/*
 * Lists reservation messages with a violet title colour.
 */
package com.dorrevia.agent.view.adapter.message;

/**
 * Reservation messages.
 */
public class ReservationMessageAdapter extends MessageAdapter {

    public ReservationMessageAdapter() {
        super("#7B61FF");
    }
}
