/*
 * Implements the SDK's own platform as one shared instance. login records the activity and wraps
 * the game's callback, so that a successful login (request 1, result 0, parseable JSON) stores the
 * account in DHPlatform's SDKCfg before the game hears of it. It then opens the login dialog.
 * unionLogin delegates to whichever union updateUnion set last, using the activity of the most
 * recent login, so updateUnion and login both need to have run first.
 */
package com.dh.platform.channel.dianhun;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.utils.DHJsonUtils;
import com.dh.loginsdk.DHLoginSDKHelper;
import com.dh.platform.DHPlatform;
import com.dh.platform.IDHPlatformUnion;

import org.json.JSONObject;

/**
 * The SDK's own platform: login opens the login dialog; union logins go through the union set last.
 */
public class DHPlatform2dianhun extends IDHPlatformUnion {

    private static final DHPlatform2dianhun INSTANCE = new DHPlatform2dianhun();

    /** The game's callback for login results (keeps the account of each login in DHPlatform). */
    public IDHSDKCallback mDhsdkCallback;

    private Activity mActivity;
    private IDHPlatformUnion union;

    private DHPlatform2dianhun() {
    }

    public static DHPlatform2dianhun getInstance() {
        return INSTANCE;
    }

    @Override
    public String sdkVersion() {
        return com.dh.compat.Version.VER;
    }

    @Override
    public void login(Activity activity, final IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        // The wrapper forwards every result unchanged; only a success with parseable JSON also
        // updates SDKCfg. Each login replaces the previous wrapper.
        mDhsdkCallback = new IDHSDKCallback() {
            @Override
            public void onDHSDKResult(int requestCode, int resultCode, String data) {
                JSONObject login = DHJsonUtils.fromJson(data);
                if (requestCode == 1 && resultCode == 0 && login != null) {
                    DHPlatform.getInstance().getSDKCfg().setUserInfo(login);
                }
                dhsdkCallback.onDHSDKResult(requestCode, resultCode, data);
            }
        };
        DHLoginSDKHelper.getInstance().showLoginDialog(activity, mDhsdkCallback);
    }

    public void updateUnion(IDHPlatformUnion union) {
        this.union = union;
    }

    public void unionLogin(IDHSDKCallback dhsdkCallback) {
        // Requires an earlier updateUnion call; mActivity is whatever the last login passed, and
        // null before any login.
        union.login(mActivity, dhsdkCallback);
    }
}
