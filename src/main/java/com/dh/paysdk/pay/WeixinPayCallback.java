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
            String url1;
            String url2;
            if (DHPaySDKHelper.getInstance().isSDKTest()) {/* 测试用 */
                url1 = "http://sandbox.paycdn.example/sdk/index.aspx?back=1";
                url2 = "http://sandbox.paycdn.example/sdk/index.aspx?back=0";
            } else {/* 正式用 */
                url1 = "https://pay.example/sdk/index.aspx?back=1";
                url2 = "https://pay.example/sdk/index.aspx?back=0";
            }
            controller.activity.runOnUiThread(new WeixinPayRunnable(this, resultCode, url1, url2));
        }
    }
}
