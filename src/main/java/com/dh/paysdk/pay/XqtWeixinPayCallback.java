/*
 * Receives the result of the Xqt WeChat channel and switches to the UI thread to load the prepared
 * success or failure URL in the payment dialog.
 */
package com.dh.paysdk.pay;

import com.dh.callback.IDHSDKCallback;

final class XqtWeixinPayCallback implements IDHSDKCallback {
    private final String success;
    private final String failure;
    /**
     * Package-visible so XqtWeixinPayRunnable can reach the dialog through it.
     */
    final DialogPayController controller;

    XqtWeixinPayCallback(DialogPayController dialogPayController, String success, String failure) {
        this.controller = dialogPayController;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public final void onDHSDKResult(int requestCode, int resultCode, String data) {
        // Only requestCode 2 is handled; any other code leaves the dialog unchanged.
        if (requestCode == 2) {
            controller.activity.runOnUiThread(new XqtWeixinPayRunnable(this, resultCode, success, failure));
        }
    }

}
