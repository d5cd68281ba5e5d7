/*
 * Lists announcements with a near-black title colour.
 */
package com.dorrevia.agent.view.adapter.message;

/**
 * Announcements.
 */
public class NotificationMessageAdapter extends MessageAdapter {

    public NotificationMessageAdapter() {
        super("#2E2E2E");
    }
}
