/*
 * Stand-in for BluePay (the BluePay billing SDK is not rebuilt here). A payment answers unpaid
 * (603, user cancel) unless a test's own call sets another code and offline payment code.
 */
package com.bluepay.pay;

import android.app.Activity;

public final class BluePay {

    private static final BluePay INSTANCE = new BluePay();
    private static volatile int payCode = 603;
    private static volatile String offlineCode = "";
    static boolean landscape;
    static boolean showCardLoading;
    static boolean showResult;

    private BluePay() {
    }

    public static BluePay getInstance() {
        return INSTANCE;
    }

    /** For tests: the code and offline payment code that the next payments answer. */
    public static void setPayAnswer(int code, String offlinePaymentCode) {
        payCode = code;
        offlineCode = offlinePaymentCode;
    }

    public static boolean isLandscape() {
        return landscape;
    }

    public static void setLandscape(boolean isLandscape) {
        landscape = isLandscape;
    }

    public static void setShowCardLoading(boolean show) {
        showCardLoading = show;
    }

    public static void setShowResult(boolean show) {
        showResult = show;
    }

    public void payByUI(Activity activity, String currency, String customerId, String price, String propsName,
            int publisher, String scheme, IPayCallback callback) {
        String tid = callback.onPrepared();
        int code = Client.started ? payCode : 404;
        String desc = customerId + " paying " + currency + " " + price + ", transaction " + tid
                + (code == 200 ? ": paid" : ": unpaid");
        callback.onFinished(new BlueMessage(code, desc, propsName, price, "bluepay", code == 200 ? "" : offlineCode));
    }
}
