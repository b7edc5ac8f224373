/*
 * Runs on the UI thread after a completed Alipay payment and posts the raw Alipay result string to
 * the configured Alipay callback URL inside the controller's payment dialog.
 */
package com.dh.paysdk.pay;

import android.util.Base64;

import com.dh.paysdk.dialog.PayParams;
import com.dh.paysdk.entities.PayAPIListInfo;

final class AlipayCallbackRunnable implements Runnable {
    private AlipayThread thread;
    private final String result;
    private final PayAPIListInfo apiListInfo;

    AlipayCallbackRunnable(AlipayThread alipayThread, String result, PayAPIListInfo apiListInfo) {
        this.thread = alipayThread;
        this.result = result;
        this.apiListInfo = apiListInfo;
    }

    @Override
    public final void run() {
        // Base64.DEFAULT inserts line breaks into long output, so they are stripped to send the
        // result as a single form value.
        String encodedResult = Base64.encodeToString(result.getBytes(), Base64.DEFAULT).replace("\n", "");
        PayParams payParams = new PayParams();
        payParams.put("resultCode", encodedResult);
        thread.controller.showPayUrlWithParams(apiListInfo.getAlipay_callback_url(), payParams);
    }
}
