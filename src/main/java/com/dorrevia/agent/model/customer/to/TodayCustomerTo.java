/*
 * Two daily counters stored as ints; nothing here keeps today_got nonnegative or at or below
 * today_max.
 */
package com.dorrevia.agent.model.customer.to;

public class TodayCustomerTo {
    private int today_max;
    private int today_got;

    public int getToday_got() {
        return today_got;
    }

    public int getToday_max() {
        return today_max;
    }

    public void setToday_got(int today_got) {
        this.today_got = today_got;
    }

    public void setToday_max(int today_max) {
        this.today_max = today_max;
    }
}
