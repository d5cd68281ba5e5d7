package com.dorrevia.agent.model.user.to;

/**
 * A withdrawal of amount to the WeChat account with this openid.
 */
public class WeiXinWithdrawRequest {

    private String account;
    private float amount;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
