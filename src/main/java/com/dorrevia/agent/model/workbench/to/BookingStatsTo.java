package com.dorrevia.agent.model.workbench.to;

/**
 * Booking counts of the workbench: today's bookings and those of the coming days.
 */
public class BookingStatsTo {

    private int today_booking;
    private int days_booking;

    public int getToday_booking() {
        return today_booking;
    }

    public int getDays_booking() {
        return days_booking;
    }
}
