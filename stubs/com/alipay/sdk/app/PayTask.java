/*
 * Stand-in for Alipay's PayTask (billing services are not rebuilt here). It answers unpaid
 * (resultStatus 6001, user cancel) unless a test's own call sets another status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String status = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus of the next answers; null makes the answer empty. */
    public static void setResultStatus(String resultStatus) {
        status = resultStatus;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (status == null) {
            return "";
        }
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + ("9000".equals(status) ? "" : "unpaid") + "};result={" + result + "}";
    }
}
