/*
 * Summarises a wallet with balance and income floats and weekdays and daily_max ints, and
 * implements Serializable so instances can pass through Java object serialization; all four fields
 * are primitives, so each is written with the object.
 */
package com.dorrevia.agent.model.user.to;

import java.io.Serializable;

public class WalletSimpleInfoTo implements Serializable{

    /**
     * Every field defaults to 0 when never set.
     */
    private float balance;
    private int weekdays;
    private int daily_max;
    private float income;

    public float getBalance() {
        return balance;
    }

    public int getDaily_max() {
        return daily_max;
    }

    public float getIncome() {
        return income;
    }

    public int getWeekdays() {
        return weekdays;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setDaily_max(int daily_max) {
        this.daily_max = daily_max;
    }

    public void setIncome(float income) {
        this.income = income;
    }

    public void setWeekdays(int weekdays) {
        this.weekdays = weekdays;
    }
}
