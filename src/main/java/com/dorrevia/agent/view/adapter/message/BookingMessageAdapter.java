/*
 * Lists booking reminders with a blue title colour.
 */
package com.dorrevia.agent.view.adapter.message;

/**
 * Booking reminders.
 */
public class BookingMessageAdapter extends MessageAdapter {

    public BookingMessageAdapter() {
        super("#3D8BFF");
    }
}
