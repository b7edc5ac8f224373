package com.dh.paysdk.pay.channel.unionpay;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;

import standin.Billing;

/**
 * Pays through UnionPay. Process-wide singleton; the result reaches the callback as (2, 0) or (2, 1)
 * with the order info, on the UI thread.
 */
public final class UnionpayChannel {
    private static UnionpayChannel INSTANCE = new UnionpayChannel();

    private UnionpayChannel() {
    }

    public static UnionpayChannel getInstance() {
        return INSTANCE;
    }

    public final void pay(Activity activity, final String info, final IDHSDKCallback callback) {
        final int resultCode = Billing.pay("unionpay", info) ? 0 : 1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onDHSDKResult(2, resultCode, info);
            }
        });
    }
}
