/*
 * Starts a sign-in with the SignIn service under the name "kd". On success, the open id and access
 * token become login data that ends the login dialog through DHLoginSDKHelper. On failure, the
 * reason is shown as a toast.
 */
package com.dh.loginsdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dh.loginsdk.DHLoginSDKHelper;
import com.dh.loginsdk.utils.UIHelper;
import com.dh.platform.messages.StatusMessages;

import standin.SignIn;

/** Login through the KD sign-in service; a sign-in ends the login dialog as a login. */
public final class KDLoginHelper {

    private static final KDLoginHelper INSTANCE = new KDLoginHelper();

    private KDLoginHelper() {
    }

    public static KDLoginHelper getInstance() {
        return INSTANCE;
    }

    public void authorise(final Context context) {
        SignIn.authorize("kd", new SignIn.Listener() {
            @Override
            public void onSignedIn(String openId, String accessToken) {
                // Example: open id 42 gives account id "42", account "kd_42" and the access token
                // as the token.
                DHLoginSDKHelper.getInstance().onLoginSuccess(
                        DHLoginSDKHelper.loginData(openId, "kd_" + openId, accessToken, StatusMessages.loginTypeKd));
            }

            @Override
            public void onFailed(final String reason) {
                // Posting to the main looper makes the toast on the main thread, whichever thread
                // reports the failure.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.ShowToast(context, reason);
                    }
                });
            }
        });
    }
}
