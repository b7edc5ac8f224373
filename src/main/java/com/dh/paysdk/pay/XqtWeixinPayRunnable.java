/*
 * Runs on the UI thread and shows the success or failure URL in the payment dialog according to
 * the Xqt WeChat result code.
 */
package com.dh.paysdk.pay;

final class XqtWeixinPayRunnable implements Runnable {
    private final String failure;
    private final String success;
    private final int resultCode;
    private XqtWeixinPayCallback callback;

    XqtWeixinPayRunnable(XqtWeixinPayCallback xqtWeixinPayCallback, int resultCode, String success, String failure) {
        this.callback = xqtWeixinPayCallback;
        this.resultCode = resultCode;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public final void run() {
        // resultCode 0 loads the URL ending in back=1; every other code loads the one ending in
        // back=0.
        if (resultCode == 0) {
            callback.controller.showPayUrl(success);
        } else {
            callback.controller.showPayUrl(failure);
        }
    }
}
