package com.dh.paysdk.pay.channel.xqtweixin;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;

import standin.Billing;

/**
 * Pays through XQT WeChat. Process-wide singleton; the result reaches the callback as (2, 0) or (2, 1)
 * with the order info, on the UI thread.
 */
public final class WechatChannel {
    private static WechatChannel INSTANCE = new WechatChannel();

    private WechatChannel() {
    }

    public static WechatChannel getInstance() {
        return INSTANCE;
    }

    public final void pay(Activity activity, final String info, final IDHSDKCallback callback) {
        final int resultCode = Billing.pay("xqtweixin", info) ? 0 : 1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onDHSDKResult(2, resultCode, info);
            }
        });
    }
}
