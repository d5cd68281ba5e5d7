/*
 * Read-only holder filled from the server's JSON, whose getters hand each value to the WeChat pay
 * request unchanged.
 */
package com.dorrevia.agent.model.user.to;

import com.google.gson.annotations.SerializedName;

/**
 * The prepay parameters of a WeChat payment, as the WeChat pay request takes them.
 */
public class WeixinPayTo {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field has another name, and Gson's SerializedName maps the
     * JSON key package to it in both directions.
     */
    @SerializedName("package")
    private String packageStr;
    private String noncestr;
    private String timestamp;
    /**
     * Passed on as received; altering any of these values before the pay request would no longer
     * match this signature.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
