package com.dh.platform;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.loginsdk.DHLoginSDKHelper;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.platform.messages.StatusMessages;

import standin.SignIn;

/**
 * A platform that the SDK signs in or pays through. What a platform does not offer reports
 * failure to the callback.
 */
public abstract class IDHPlatformUnion {

    public abstract String sdkVersion();

    public void init(Activity activity, IDHSDKCallback dhsdkCallback) {
        if (dhsdkCallback != null) {
            dhsdkCallback.onDHSDKResult(0, 0, StatusMessages.initOk);
        }
    }

    public void initPay(Activity activity, IDHSDKCallback dhsdkCallback) {
        init(activity, dhsdkCallback);
    }

    public void login(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(1, 1, StatusMessages.loginNull);
    }

    public void pay(Activity activity, DHPlatformPayInfo dhsdkPayInfo, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(2, 1, StatusMessages.payError);
    }

    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {
        dhsdkCallback.onDHSDKResult(3, 0, StatusMessages.operationSuccess);
    }

    /**
     * Signs in through the named sign-in service: (1, 0, login data) with the service's account,
     * or (1, 1, reason).
     */
    protected void signIn(final String service, final IDHSDKCallback dhsdkCallback) {
        SignIn.authorize(service, new SignIn.Listener() {
            @Override
            public void onSignedIn(String openId, String accessToken) {
                dhsdkCallback.onDHSDKResult(1, 0,
                        DHLoginSDKHelper.loginData(openId, service + "_" + openId, accessToken, service));
            }

            @Override
            public void onFailed(String reason) {
                dhsdkCallback.onDHSDKResult(1, 1, reason);
            }
        });
    }
}
