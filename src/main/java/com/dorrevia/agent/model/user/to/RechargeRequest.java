/*
 * Pairs a recharge amount as a float with a channel string; an amount never set reads as 0.0f and
 * the channel as null.
 */
package com.dorrevia.agent.model.user.to;

public class RechargeRequest {
    private float amount;
    private String channel;

    public float getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
