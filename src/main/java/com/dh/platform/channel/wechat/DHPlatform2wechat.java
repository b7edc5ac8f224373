/*
 * Supplies one shared platform that signs in through signIn with service "wechat" and pays by
 * handing the pay info's memo to Billing.pay. The billing call runs on the calling thread; only
 * the report to the callback is posted to the activity's UI thread.
 */
package com.dh.platform.channel.wechat;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.entities.DHPlatformPayInfo;

import standin.Billing;

/** Union login and pay through WeChat; pay reports (2, 0/1, memo) on the UI thread. */
public class DHPlatform2wechat extends IDHPlatformUnion {

    private static final DHPlatform2wechat INSTANCE = new DHPlatform2wechat();

    private DHPlatform2wechat() {
    }

    public static DHPlatform2wechat getInstance() {
        return INSTANCE;
    }

    @Override
    public String sdkVersion() {
        return "1.0.0";
    }

    @Override
    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {
        signIn("wechat", dhsdkCallback);
    }

    @Override
    public void pay(Activity activity, DHPlatformPayInfo dhsdkPayInfo, final IDHSDKCallback dhsdkCallback) {
        final String memo = dhsdkPayInfo.getSdk_memo();
        // A true return maps to result 0 and false to 1; either way the memo goes back as the
        // data.
        final int resultCode = Billing.pay("wechat", memo) ? 0 : 1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dhsdkCallback.onDHSDKResult(2, resultCode, memo);
            }
        });
    }
}
