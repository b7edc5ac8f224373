package com.dh.loginsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.utils.DHDeviceUtils;
import com.dh.loginsdk.web.DialogLoginHelper;
import com.dh.platform.channelconfig.ChannelKeys;
import com.dh.platform.messages.StatusMessages;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The login SDK: the login dialog it shows and the logins that end it. */
public final class DHLoginSDKHelper {

    private static final DHLoginSDKHelper INSTANCE = new DHLoginSDKHelper();

    /** True once the user logged out; the login page then does not sign in by itself. */
    public static boolean isLogout = false;

    private final LoginSDKConfig loginSDKConfig = new LoginSDKConfig();
    private final List<String> tjlAccounts = new ArrayList<String>();
    private DialogLoginHelper dialogLoginHelper;

    private DHLoginSDKHelper() {
    }

    public static DHLoginSDKHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the login dialog; its logins, or its closing without one, go to callback. */
    public void showLoginDialog(Activity activity, IDHSDKCallback callback) {
        dialogLoginHelper = new DialogLoginHelper(activity, callback);
        dialogLoginHelper.show();
    }

    public DialogLoginHelper getDialogLoginHelper() {
        return dialogLoginHelper;
    }

    public void closeDialog() {
        if (dialogLoginHelper != null) {
            dialogLoginHelper.closeDialog(false);
        }
    }

    public LoginSDKConfig getLoginSDKConfig() {
        return loginSDKConfig;
    }

    public String getUniqueValue(Context context) {
        return DHDeviceUtils.getDeviceMD5(context);
    }

    /** The accounts signed in by quick login so far, or null when there are none. */
    public List<String> getTjlAccounts() {
        synchronized (tjlAccounts) {
            return tjlAccounts.isEmpty() ? null : new ArrayList<String>(tjlAccounts);
        }
    }

    public void quickTjlLogin(String account) {
        synchronized (tjlAccounts) {
            if (!tjlAccounts.contains(account)) {
                tjlAccounts.add(account);
            }
        }
        onLoginSuccess(loginData(account, account, DHDeviceUtils.md5(account + System.nanoTime()),
                StatusMessages.loginTypeQuickTjl));
    }

    /** Ends the shown login dialog with a login: it closes and its callback gets (1, 0, data). */
    public void onLoginSuccess(String data) {
        if (dialogLoginHelper != null) {
            dialogLoginHelper.loginSuccess(data);
        }
    }

    /** The login result that the game reads: account, token, login type, time and their signature. */
    public static String loginData(String accountid, String account, String token, String loginType) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            return new JSONObject().put("accountid", accountid).put("account", account).put("token", token)
                    .put("logintype", loginType).put("timestamp", timestamp)
                    .put("sign", DHDeviceUtils.md5(accountid + token + timestamp)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK settings that the login page needs. */
    public static final class LoginSDKConfig {

        public String toJson(Context context) {
            Bundle data = DHFramework.getInstance().getConf(context).DATA;
            try {
                return new JSONObject().put("appId", data.get(ChannelKeys.DhKeys.appId))
                        .put("channelId", data.get(ChannelKeys.DhKeys.channelId))
                        .put("appKey", data.getString(ChannelKeys.DhKeys.appKey, ""))
                        .put("guest", data.getBoolean(ChannelKeys.DhKeys.guestMode, false))
                        .put("autoLogin", data.getBoolean(ChannelKeys.DhKeys.autoLogin, false)).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
