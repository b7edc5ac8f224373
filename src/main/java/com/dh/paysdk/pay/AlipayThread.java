/*
 * Calls the Alipay PayTask on a background thread, because pay blocks until the Alipay flow ends.
 * It parses the returned status. On success it hands the raw result to AlipayCallbackRunnable on
 * the UI thread, which posts it to the server through the dialog.
 */
package com.dh.paysdk.pay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.entities.PayAPIListInfo;
import com.dh.paysdk.support.alipay.AlipayResult;

final class AlipayThread extends Thread {

    final DialogPayController controller;
    private final String orderInfo;

    AlipayThread(DialogPayController controller, String orderInfo) {
        this.controller = controller;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        super.run();
        PayTask alipay = new PayTask(controller.activity);
        // The second argument asks PayTask to show its own loading indicator while it works.
        String result = alipay.pay(orderInfo, true);
        if (TextUtils.isEmpty(result) == false) {/* 调取支付宝成功 */
            AlipayResult payResult = new AlipayResult(result);
            if (TextUtils.isEmpty(payResult.getResultStatus()) == false) {/* 支付结果 */
                String resultStatus = payResult.getResultStatus();
                // Integer.valueOf throws NumberFormatException for a non-numeric status. Any
                // status other than 9000 ends the thread without notifying the server or the
                // listener.
                if (9000 == Integer.valueOf(resultStatus)) {/* 支付宝客户端完成支付 */
                    PayAPIListInfo apiListInfo = DHPaySDKHelper.getInstance().getPayAPIListInfo();
                    // Without a callback URL the success is dropped silently, since there is
                    // nowhere to post it.
                    if (apiListInfo != null && apiListInfo.getAlipay_callback_url() != null) {
                        /* 通知服务器支付成功 */
                        controller.activity.runOnUiThread(new AlipayCallbackRunnable(this, result, apiListInfo));
                    }
                }
            }
        }
    }
}
