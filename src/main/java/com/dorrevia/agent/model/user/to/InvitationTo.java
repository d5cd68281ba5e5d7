/*
 * Holds four invitation values, bonus and amount as floats, a join_url string and a people count,
 * set and read through accessors that store and return them unchanged with no checks.
 */
package com.dorrevia.agent.model.user.to;

public class InvitationTo {

    /**
     * The primitive fields start at 0 when never set, so a missing bonus, amount or people reads
     * as 0 rather than absent; only join_url can be null.
     */
    private float bonus;
    private String join_url;
    private float amount;
    private int people;

    public float getAmount() {
        return amount;
    }

    public float getBonus() {
        return bonus;
    }

    public String getJoin_url() {
        return join_url;
    }

    public int getPeople() {
        return people;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public void setJoin_url(String join_url) {
        this.join_url = join_url;
    }

    public void setPeople(int people) {
        this.people = people;
    }
}
