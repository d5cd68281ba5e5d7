/*
 * Values returned by getCustomerStats: fifteen int fields and two String fields, each behind a
 * plain getter and setter with nothing derived. Eight of the int names match path segments of
 * CustomerService's paged list endpoints with hyphens turned into underscores, e.g.
 * connected_quoted for customs/connected-quoted; the match is by name only, and nothing here links
 * a field to its endpoint.
 */
package com.dorrevia.agent.model.customer.to;

public class CustomerStats {

    /**
     * Every int field stays 0 when the reply does not set it, so a zero count and a missing one
     * look the same here.
     */
    private int connected_quoted;
    private int booking_customs;
    private int disconnect;
    private int failed_quoted;
    /**
     * today_got and today_max share names with the customs/today-got-max path that
     * getTodayCustomer calls, with no link in code.
     */
    private int today_got;
    private int booking_expired;
    private int pending_connect;
    private int failed_unquote;
    private int today_expired;
    private int connected_unquote;
    private int failed_disconnect;
    private int today_booking;
    private int days_booking;
    private int today_max;
    private int today_dialed;
    /**
     * diff_booking and diff_dialed are the only String fields; nothing here turns them into
     * numbers, and they stay null when the reply omits them.
     */
    private String diff_booking;
    private String diff_dialed;

    public int getBooking_customs() {
        return booking_customs;
    }

    public int getBooking_expired() {
        return booking_expired;
    }

    public int getConnected_quoted() {
        return connected_quoted;
    }

    public int getConnected_unquote() {
        return connected_unquote;
    }

    public int getDays_booking() {
        return days_booking;
    }

    public String getDiff_booking() {
        return diff_booking;
    }

    public String getDiff_dialed() {
        return diff_dialed;
    }

    public int getDisconnect() {
        return disconnect;
    }

    public int getFailed_disconnect() {
        return failed_disconnect;
    }

    public int getFailed_quoted() {
        return failed_quoted;
    }

    public int getFailed_unquote() {
        return failed_unquote;
    }

    public int getPending_connect() {
        return pending_connect;
    }

    public int getToday_booking() {
        return today_booking;
    }

    public int getToday_dialed() {
        return today_dialed;
    }

    public int getToday_expired() {
        return today_expired;
    }

    public int getToday_got() {
        return today_got;
    }

    public int getToday_max() {
        return today_max;
    }

    public void setBooking_customs(int booking_customs) {
        this.booking_customs = booking_customs;
    }

    public void setBooking_expired(int booking_expired) {
        this.booking_expired = booking_expired;
    }

    public void setConnected_quoted(int connected_quoted) {
        this.connected_quoted = connected_quoted;
    }

    public void setConnected_unquote(int connected_unquote) {
        this.connected_unquote = connected_unquote;
    }

    public void setDays_booking(int days_booking) {
        this.days_booking = days_booking;
    }

    public void setDiff_booking(String diff_booking) {
        this.diff_booking = diff_booking;
    }

    public void setDiff_dialed(String diff_dialed) {
        this.diff_dialed = diff_dialed;
    }

    public void setDisconnect(int disconnect) {
        this.disconnect = disconnect;
    }

    public void setFailed_disconnect(int failed_disconnect) {
        this.failed_disconnect = failed_disconnect;
    }

    public void setFailed_quoted(int failed_quoted) {
        this.failed_quoted = failed_quoted;
    }

    public void setFailed_unquote(int failed_unquote) {
        this.failed_unquote = failed_unquote;
    }

    public void setPending_connect(int pending_connect) {
        this.pending_connect = pending_connect;
    }

    public void setToday_booking(int today_booking) {
        this.today_booking = today_booking;
    }

    public void setToday_dialed(int today_dialed) {
        this.today_dialed = today_dialed;
    }

    public void setToday_expired(int today_expired) {
        this.today_expired = today_expired;
    }

    public void setToday_got(int today_got) {
        this.today_got = today_got;
    }

    public void setToday_max(int today_max) {
        this.today_max = today_max;
    }
}
