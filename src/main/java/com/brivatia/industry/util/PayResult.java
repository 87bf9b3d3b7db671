/*
 * Copies the resultStatus, result and memo entries of a payment result map into fields, so callers
 * can compare the status string with the success code.
 */
package com.brivatia.industry.util;

import java.util.Map;

/**
 * 支付宝 payV2 的返回结果：resultStatus 为 9000 时支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so callers must allow for a null status before
        // comparing it.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
