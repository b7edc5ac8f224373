/*
 * Runs an Alipay payment from a Base64-encoded order string and reports the outcome through an
 * IDHSDKCallback as operation 2, with code 0 for success and 1 for failure. pay stores the
 * activity and callback in the shared singleton, decodes the order, and runs the blocking PayTask
 * call on a new thread. notifySuccess or notifyFailure then posts the result back to the
 * activity's UI thread. Because this state lives in the singleton, a second pay call made before
 * the first finishes sends the first call's result to the newer callback.
 */
package com.dh.paysdk.pay.channel.alipay;

import android.app.Activity;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.utils.DHTextUtils;
import com.dh.paysdk.support.alipay.AlipayResult;

public final class AlipayChannel {
    private static AlipayChannel INSTANCE = new AlipayChannel();

    private Activity activity;
    private IDHSDKCallback callback;

    private AlipayChannel() {
    }

    public static AlipayChannel getInstance() {
        return INSTANCE;
    }

    public final void pay(Activity activity, String info, IDHSDKCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // Spaces are turned back into '+', which belongs to the Base64 alphabet, so "ab cd" is
        // decoded as "ab+cd".
        if (info.contains(" ")) {
            info = info.replace(" ", "+");
        }
        // The decoded bytes become text in the platform default charset.
        final String payInfo = new String(Base64.decode(info, Base64.DEFAULT));
        new Thread() {
            @Override
            public void run() {
                super.run();

                PayTask alipay = new PayTask(AlipayChannel.this.activity);
                //调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                // An empty result from the SDK is treated as a failure.
                if (DHTextUtils.isEmpty(result)) {
                    notifyFailure("alipay return null");
                } else {
                    AlipayResult payResult = new AlipayResult(result);
                    //判断resultStatus 为“9000”则代表支付成功
                    boolean success = false;
                    // Only a numeric status equal to 9000 counts as success. An empty, non-numeric
                    // or other status reports the whole parsed result as a failure.
                    if (!DHTextUtils.isEmpty(payResult.getResultStatus()) && DHTextUtils.isNum(payResult.getResultStatus())) {
                        int resultState = Integer.valueOf(payResult.getResultStatus());
                        if (9000 == resultState) {
                            success = true;
                        }
                    }
                    if (success) {
                        notifySuccess(payResult.toString());
                    } else {
                        notifyFailure(payResult.toString());
                    }
                }
            }
        }.start();
    }

    public final void notifySuccess(final String result) {
        // Without an activity there is no UI thread to post to, so the outcome is dropped
        // silently.
        if (this.activity != null) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    if (callback != null) {
                        callback.onDHSDKResult(2, 0, result);
                    }
                }
            });
        }
    }

    public final void notifyFailure(final String result) {
        if (this.activity != null) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDHSDKResult(2, 1, result);
                    }
                }
            });
        }
    }

}
