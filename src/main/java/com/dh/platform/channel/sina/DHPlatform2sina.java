/*
 * Supplies one shared platform whose login calls signIn with service "weibo". A success reports
 * account "weibo_" plus the open id, and a failure reports (1, 1, reason); the other operations
 * keep the base class's behaviour.
 */
package com.dh.platform.channel.sina;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.platform.IDHPlatformUnion;

/** Union login through the weibo sign-in service. */
public class DHPlatform2sina extends IDHPlatformUnion {

    private static final DHPlatform2sina INSTANCE = new DHPlatform2sina();

    private DHPlatform2sina() {
    }

    public static DHPlatform2sina getInstance() {
        return INSTANCE;
    }

    @Override
    public String sdkVersion() {
        return "1.0.0";
    }

    @Override
    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {
        signIn("weibo", dhsdkCallback);
    }
}
