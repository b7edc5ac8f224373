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
        if (requestCode == 2) {
            String actionurl = DHPaySDKHelper.getInstance().getPayAPIListInfo().getActionurl();
            String url1 = actionurl + "?back=1";
            String url2 = actionurl + "?back=0";
            controller.activity.runOnUiThread(new WeixinPayRunnable(this, resultCode, url1, url2));
        }
    }
}
