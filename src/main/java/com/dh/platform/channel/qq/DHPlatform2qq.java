/*
 * Supplies one shared platform whose login goes through the base class's signIn with service "qq".
 * It reports (1, 0, login data) with account "qq_" plus the open id, or (1, 1, reason); init, pay
 * and exit keep the base behaviour.
 */
package com.dh.platform.channel.qq;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.platform.IDHPlatformUnion;

/** Union login through the qq sign-in service. */
public class DHPlatform2qq extends IDHPlatformUnion {

    private static final DHPlatform2qq INSTANCE = new DHPlatform2qq();

    private DHPlatform2qq() {
    }

    public static DHPlatform2qq getInstance() {
        return INSTANCE;
    }

    @Override
    public String sdkVersion() {
        return "1.0.0";
    }

    @Override
    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {
        signIn("qq", dhsdkCallback);
    }
}
