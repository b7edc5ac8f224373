/*
 * Receives the WeChat SDK result for the dialog flow and loads the action URL with back=1 or
 * back=0 into the dialog on the UI thread. DialogUrlHandler then treats that URL as closable.
 */
package com.dh.paysdk.pay;

import com.dh.callback.IDHSDKCallback;
import com.dh.paysdk.DHPaySDKHelper;

final class WeixinPayCallback implements IDHSDKCallback {
    final DialogPayController controller;

    WeixinPayCallback(DialogPayController dialogPayController) {
        this.controller = dialogPayController;
    }

    @Override
    public final void onDHSDKResult(int requestCode, int resultCode, String data) {
        // Only requestCode 2 is handled; other codes are dropped and leave the dialog as it is.
        if (requestCode == 2) {
            // Throws if PayAPIListInfo is missing, and the result is then lost.
            String actionurl = DHPaySDKHelper.getInstance().getPayAPIListInfo().getActionurl();
            String success = actionurl + "?back=1";
            String failure = actionurl + "?back=0";
            controller.activity.runOnUiThread(new WeixinPayRunnable(this, resultCode, success, failure));
        }
    }
}
