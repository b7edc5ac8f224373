package com.dh.paysdk.pay;

import com.dh.callback.IDHSDKCallback;

final class XqtWeixinPayCallback implements IDHSDKCallback {
    private final String success;
    private final String failure;
    final DialogPayController controller;

    XqtWeixinPayCallback(DialogPayController dialogPayController, String url1, String url2) {
        this.controller = dialogPayController;
        this.success = url1;
        this.failure = url2;
    }

    @Override
    public final void onDHSDKResult(int requestCode, int resultCode, String data) {
        if (requestCode == 2) {
            controller.activity.runOnUiThread(new XqtWeixinPayRunnable(this, resultCode, success, failure));
        }
    }

}
