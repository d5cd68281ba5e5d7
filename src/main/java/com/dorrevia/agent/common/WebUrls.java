/*
 * Keeps the server base URL and the page URLs derived from it as mutable static strings, plus a
 * lookup from payment codes to display names. Callers set baseUrl and cdnPath, then call
 * initUrls() to rebuild the page URLs from them.
 */
package com.dorrevia.agent.common;

import android.content.Context;

import com.dorrevia.agent.R;

public class WebUrls {
    public static String baseUrl ;
    public static String aboutUsUrl;
    public static String platformAgreementUrl;
    public static String walletQaUrl;
    public static String policyUrl;
    public static String AGENT_AGREEMENT_URL;
    public static String LESSON_HOME_URL;
    public static String inviteRuleUrl;
    public static String classMsgUrl;

    public static String cdnPath;

    /**
     * Only "alipay" and "wxpay" map to string resources; any other code, including null, returns
     * null.
     */
    public static String getPaymentTypeName(Context context, String payment) {
        if ("alipay".equals(payment)) {
            return context.getString(R.string.payment_type_alipay);
        } else if ("wxpay".equals(payment)) {
            return context.getString(R.string.payment_type_weixin);
        }
        return null;
    }


    /**
     * Page paths are appended straight onto baseUrl, so baseUrl must end with a slash. A null
     * baseUrl or cdnPath is joined as the text "null", and a later change to either stays out of
     * the page URLs until this runs again.
     */
    public static void initUrls() {
        aboutUsUrl = baseUrl + "html/about-us";
        platformAgreementUrl = baseUrl + "html/platform-agreement";
        walletQaUrl = baseUrl + "html/wallet-qa";
        policyUrl = "https://h5.cdn.example/" + cdnPath + "/policy.html";
        AGENT_AGREEMENT_URL = baseUrl + "html/agent-agreement";
        LESSON_HOME_URL = baseUrl + "html/lesson-home";
        inviteRuleUrl = baseUrl + "html/invite-rule";
        classMsgUrl = "https://h5.cdn.example/" + cdnPath + "/classroom/class-msg.html?target=";
    }

}
