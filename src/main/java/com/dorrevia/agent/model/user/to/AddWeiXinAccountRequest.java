package com.dorrevia.agent.model.user.to;

/**
 * The WeChat authorization code of the account to add for withdrawals.
 */
public class AddWeiXinAccountRequest {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
