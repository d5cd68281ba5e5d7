package com.dorrevia.agent.model.order.to;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus "9000" means paid; result is the signed
 * result text.
 */
public class AlipayResult {

    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
