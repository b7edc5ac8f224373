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
            String url1 = DHPaySDKHelper.getInstance().getPayAPIListInfo().getActionurl() + "?back=1";
            String url2 = DHPaySDKHelper.getInstance().getPayAPIListInfo().getActionurl() + "?back=0";
            controller.activity.runOnUiThread(new WeixinPayRunnable(this, resultCode, url1, url2));
        }
    }
}
