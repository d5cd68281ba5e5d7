/*
 * Groups figures for three periods, today, week and month, each a PerformanceItem of amount, rate
 * and rank, plus an overall ranking held as a Rate of rank and change. The outer object only holds
 * references: each nested object is built and filled on its own, then attached through its setter,
 * and the getter for any period never set returns null.
 */
package com.dorrevia.agent.model.user.to;

public class PerformanceTo {

    private PerformanceItem month;
    private PerformanceItem week;
    private PerformanceItem today;
    /**
     * ranking uses Rate rather than PerformanceItem, so it has no amount or rate, only a rank and
     * a change.
     */
    private Rate ranking;

    public PerformanceItem getMonth() {
        return month;
    }

    public Rate getRanking() {
        return ranking;
    }

    public PerformanceItem getToday() {
        return today;
    }

    public PerformanceItem getWeek() {
        return week;
    }

    public void setMonth(PerformanceItem month) {
        this.month = month;
    }

    public void setRanking(Rate ranking) {
        this.ranking = ranking;
    }

    public void setToday(PerformanceItem today) {
        this.today = today;
    }

    public void setWeek(PerformanceItem week) {
        this.week = week;
    }


    /**
     * Static, so items are created without an enclosing PerformanceTo; one instance set on both
     * month and week would make the two periods read the same values.
     */
    public static class PerformanceItem {

        private float amount;
        private float rate;
        private int rank;

        public float getAmount() {
            return amount;
        }

        public int getRank() {
            return rank;
        }

        public float getRate() {
            return rate;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }
    }

    public static class Rate {

        private int rank;
        private int change;

        public int getChange() {
            return change;
        }

        public int getRank() {
            return rank;
        }

        public void setChange(int change) {
            this.change = change;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

}
