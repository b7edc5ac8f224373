/*
 * Receives DH SDK results, moves each onto the activity's UI thread and dispatches on the request
 * code. setUILog must run before any result arrives, because both callback methods dereference the
 * stored activity and engine. A successful login saves the account fields in public static
 * strings, passes them with the app and channel ids to the Egret engine as options, then hands the
 * raw JSON to the game's "Login" interface. Logout calls "Logout", a successful exit finishes the
 * activity, and file upload records a fileId. Most other codes only show a toast.
 */
package com.selrodex.zhl.dianhun.zzjb_as;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dh.callback.IDHSDKCallback;
import com.dh.framework.utils.DHDeviceUtils;
import com.dh.framework.utils.DHJsonUtils;
import com.selrodex.zhl.dianhun.R;

import java.util.HashMap;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.json.JSONObject;

public class DHSDKCallback implements IDHSDKCallback {

    /**
     * Used for toasts, resources, runOnUiThread and finish; a null value makes every callback
     * fail.
     */
    private Activity mActivity;
    private DHSDKCallback mCallback;
    /**
     * Receives login options and the Login and Logout calls into the game.
     */
    private EgretGameEngine mGameEngine;

    /**
     * Static, so these values are shared by all instances and outlive any one callback object;
     * each stays empty until its case sets it, and each later success overwrites it.
     */
    public static String uid = "";
    public static String uname = "";
    public static String fileId = "";
    public static String sign = "";
    public static String token = "";



    /**
     * Stores the references the result handlers depend on; call this before the SDK can deliver
     * any result.
     */
    public void setUILog(Activity activity, DHSDKCallback callback, EgretGameEngine gameEngine) {
        this.mActivity = activity;
        this.mCallback = callback;
        this.mGameEngine = gameEngine;
    }

    @Override
    public void onDHSDKResult(final int requestCode, final int resultCode, final String resultData) {
        Log.d("onDHSDKResult: ", requestCode + ", " + resultCode + ", " + resultData);
        // Running handleResult through runOnUiThread keeps its toasts and finish() on the UI
        // thread; the final parameters let the anonymous Runnable capture them.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // result code 0 means success
                handleResult(requestCode, resultCode, resultData, resultCode == 0);
            }
        });
    }

    /**
     * isSucc is passed in rather than derived, so a direct caller chooses it; through
     * onDHSDKResult it is true only when resultCode is 0. For example, requestCode 1 with
     * resultCode 0 takes the login branch.
     */
    public void handleResult(int requestCode, final int resultCode, final String resultData, boolean isSucc){
        switch (requestCode) {
            case 0: // device info
                if (isSucc) {
                    // The device MD5 is only logged and is not stored.
                    String mobileInfo = DHDeviceUtils.getDeviceMD5(mActivity);
                    Log.d("mobileInfo:", mobileInfo);
                }
                break;
            case 1: // login
                if (isSucc) {
                    JSONObject jObj = DHJsonUtils.fromJson(resultData);
                    // optString returns an empty string for a missing key, so absent fields become
                    // "" rather than null.
                    uid = jObj.optString("accountid");
                    uname = jObj.optString("account");
                    sign = jObj.optString("sign");
                    token = jObj.optString("token");
                    String time = jObj.optString("timestamp");
                    HashMap<String, String> sMp = new HashMap<String, String>();
                    sMp.put("uid", uid);
                    sMp.put("uname", uname);
                    sMp.put("sign", sign);
                    sMp.put("token", token);
                    sMp.put("time", time);
                    // Options are set in two calls because the string and integer values go in
                    // separate typed maps; both are set before the Login call, so the game
                    // receives the login JSON after they are in place.
                    mGameEngine.game_engine_set_options(sMp);
                    HashMap<String, Integer> iMp = new HashMap<String, Integer>();
                    // The app and channel ids come from integer resources, not from the login
                    // response.
                    iMp.put("appid", mActivity.getResources().getInteger(R.integer.dh_appId));
                    iMp.put("channel", mActivity.getResources().getInteger(R.integer.dh_channelId));
                    mGameEngine.game_engine_set_options(iMp);
                    mGameEngine.callEgretInterface("Login", resultData);

                }
                break;
            case 2: // pay
                if (isSucc) {
                    Toast.makeText(mActivity, "支付成功！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3: // exit
                Toast.makeText(mActivity, "exit callback", Toast.LENGTH_SHORT).show();
                // The toast appears on every exit result, but the activity closes only on
                // resultCode 0.
                if (resultCode == 0) {
                    mActivity.finish();
                }
                break;
            case 4: // logout
                Toast.makeText(mActivity, "logout callback", Toast.LENGTH_SHORT).show();
                // The game is told about logout with an empty payload whatever the result code
                // was.
                mGameEngine.callEgretInterface("Logout", "");
                break;
            case 5: // ad play
                String tip = isSucc ? "play ok: " : "play fail: ";
                tip += resultData + "\n";
                Toast.makeText(mActivity, "ad callback", Toast.LENGTH_SHORT).show();
                break;
            case 6: // share
                Toast.makeText(mActivity, "share callback", Toast.LENGTH_SHORT).show();
                break;
            case 19: // like
                Toast.makeText(mActivity, "like callback", Toast.LENGTH_SHORT).show();
                break;
            case 20: // skus
                Toast.makeText(mActivity, "skus callback", Toast.LENGTH_SHORT).show();
                break;
            case 21: // game invite
                Toast.makeText(mActivity, "game invite callback", Toast.LENGTH_SHORT).show();
                break;
            case 22: // anti-addiction
                Toast.makeText(mActivity, "anti-addict callback", Toast.LENGTH_SHORT).show();
                break;
            case 23: // link
                Toast.makeText(mActivity, "link callback", Toast.LENGTH_SHORT).show();
                break;
            case 24: // link query
                Toast.makeText(mActivity, "link query callback", Toast.LENGTH_SHORT).show();
                break;
            // Codes 8 to 18 cover rooms, voice, translation and files; each shows a message with
            // the raw resultData appended.
            case 8:
                Toast.makeText(mActivity, "加入团队房间" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Toast.makeText(mActivity, "加入国战房间" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 10:
                Toast.makeText(mActivity, "退出房间" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 11:
                Toast.makeText(mActivity, "房间状态更新" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Toast.makeText(mActivity, "房间成员状态更新" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 13:
                Toast.makeText(mActivity, "语音消息准备" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 14:
                Toast.makeText(mActivity, "翻译消息准备" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 15:
                Toast.makeText(mActivity, "文件上传" + resultData, Toast.LENGTH_SHORT).show();
                JSONObject jobj = DHJsonUtils.fromJson(resultData);
                // When parsing yields null, fileId keeps its previous value.
                if(jobj != null){
                    fileId = jobj.optString("fileId");
                }
                break;
            case 16:
                Toast.makeText(mActivity, "文件下载" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 17:
                Toast.makeText(mActivity, "文件播放" + resultData, Toast.LENGTH_SHORT).show();
                break;
            case 18:
                Toast.makeText(mActivity, "文件翻译" + resultData, Toast.LENGTH_SHORT).show();
                break;
            // Unlisted codes, such as 7, are ignored.
            default:
                break;
        }
    }

}
