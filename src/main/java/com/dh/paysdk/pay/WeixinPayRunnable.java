/*
 * Runs on the UI thread and loads the success or failure URL into the payment dialog according to
 * the WeChat result code.
 */
package com.dh.paysdk.pay;

final class WeixinPayRunnable implements Runnable {
    private final String failure;
    private final int resultCode;
    private final String success;
    private WeixinPayCallback callback;

    WeixinPayRunnable(WeixinPayCallback weixinPayCallback, int resultCode, String success, String failure) {
        callback = weixinPayCallback;
        this.resultCode = resultCode;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public final void run() {
        // Only resultCode 0 counts as success; any other code loads the failure URL, so the page
        // decides what to show.
        if (resultCode == 0) {
            callback.controller.showPayUrl(success);
        } else {
            callback.controller.showPayUrl(failure);
        }
    }
}
