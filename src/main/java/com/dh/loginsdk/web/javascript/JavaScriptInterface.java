/*
 * Exposes native login functions to the page's JavaScript; LoginWebDialog binds an instance under
 * the name "CDLAndroid". The methods read the SDK config, version and stored accounts, change the
 * local user table, start emulator, KD, TJL and third-party logins, and query device details.
 * Results go back as JSON strings, with an empty string when there is nothing to return.
 * Third-party logins pick a channel with updateUnion and then share unionLogin, which closes the
 * login dialog on success.
 */
package com.dh.loginsdk.web.javascript;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import com.dh.callback.IDHSDKCallback;
import com.dh.compat.Version;
import com.dh.emulatorsdk.EmulatorLoginHelper;
import com.dh.framework.utils.DHAndroidUtils;
import com.dh.loginsdk.DHLoginSDKHelper;
import com.dh.loginsdk.db.DBUserHelper;
import com.dh.loginsdk.db.entities.UserInfo;
import com.dh.loginsdk.entities.AppPackInfo;
import com.dh.loginsdk.login.KDLoginHelper;
import com.dh.loginsdk.utils.AndroidUtlis;
import com.dh.logsdk.log.Log;
import com.dh.platform.channel.dianhun.DHPlatform2dianhun;
import com.dh.platform.channel.qq.DHPlatform2qq;
import com.dh.platform.channel.sina.DHPlatform2sina;
import com.dh.platform.channel.wechat.DHPlatform2wechat;
import com.google.gson.Gson;

import java.util.List;

/**
 * js与java交互的接口
 *
 */
public class JavaScriptInterface {

	/**
	 * Every database, package and display lookup below goes through this context.
	 */
	private Context appContext;

	public JavaScriptInterface(Context appContext) {
		this.appContext = appContext;
	}

	@JavascriptInterface
	public String getLoginConfig() {
		return DHLoginSDKHelper.getInstance().getLoginSDKConfig().toJson(appContext);
	}

	@JavascriptInterface
	public String getUniqueValue() {
		return DHLoginSDKHelper.getInstance().getUniqueValue(appContext);
	}

	@JavascriptInterface
	public String getSDKVersion() {
		return Version.VER;
	}

	@JavascriptInterface
	public void closeWebView() {
		DHLoginSDKHelper.getInstance().closeDialog();
	}

	@JavascriptInterface
	public String findUser() {
		// Serializes the whole list to a JSON array, and returns "" when find gives null.
		List<UserInfo> user = DBUserHelper.getIntance().find(appContext);
		String res = "";
		if (user != null) {
			Gson gson = new Gson();
			res = gson.toJson(user);
		}
		Log.d("findUser:" + res);
		return res;
	}

	@JavascriptInterface
	public String findUserById(String uid) {
		UserInfo user = DBUserHelper.getIntance().findUserById(appContext, uid);
		String res = "";
		if (user != null) {
			Gson gson = new Gson();
			res = gson.toJson(user);
		}
		Log.d("findUserById:" + uid + " , result:" + res);
		return res;
	}

	@JavascriptInterface
	public boolean addUser(String uid, String uname, String token) {
		Log.d("uid:" + uid + ", uname:" + uname);
		UserInfo userInfo = new UserInfo();
		userInfo.setUid(uid);
		userInfo.setUname(uname);
		userInfo.setToken(token);
		// Stamps the record with the current time in milliseconds; the boolean from add is
		// returned to the page unchanged.
		userInfo.setTime(System.currentTimeMillis());
		return DBUserHelper.getIntance().add(appContext, userInfo);
	}

	@JavascriptInterface
	public void deleteUser(String uid) {
		DBUserHelper.getIntance().delete(appContext, uid);
	}

	@JavascriptInterface
	public void deleteAllUser() {
		DBUserHelper.getIntance().deleteAll(appContext);
	}

	@JavascriptInterface
	public String getTjlAccounts() {
		List<String> tjlAccounts = DHLoginSDKHelper.getInstance().getTjlAccounts();
		// A null list becomes "" instead of "null", matching the other lookups.
		if (tjlAccounts == null) {
			return "";
		}
		Gson gson = new Gson();
		return gson.toJson(tjlAccounts);
	}

	@JavascriptInterface
	public void quickTjlLogin(String account) {
		DHLoginSDKHelper.getInstance().quickTjlLogin(account);
	}

	@JavascriptInterface
	public void kdLogin() {
		KDLoginHelper.getInstance().authorise(appContext);
	}

	@JavascriptInterface
	public String getAppInfoByPackageName(String packageName) {
		// Returns a JSON object of name, version name and version code, or "" when the lookup
		// gives null.
		PackageInfo packageInfo = AndroidUtlis.getAppInfoByPackageName(appContext, packageName);
		String result = "";
		if (packageInfo != null) {
			AppPackInfo appPackInfo = new AppPackInfo();
			appPackInfo.setPackageName(packageInfo.packageName);
			appPackInfo.setVersionName(packageInfo.versionName);
			appPackInfo.setVersionCode(packageInfo.versionCode);
			result = appPackInfo.toJson();
		}
		return result;
	}

	@JavascriptInterface
	public void getOnLinePlayer() {
		EmulatorLoginHelper.getInstance().getOnlinePlayer(appContext);
	}

	@JavascriptInterface
	public void getPlayerSession(int avaliableEmuNum) {
		EmulatorLoginHelper.getInstance().getPlayerSession(appContext, avaliableEmuNum);
	}
	
	/**
	 * 检查微信环境
	 */
	@JavascriptInterface
	public boolean checkWeiXinEnvironment () {
		// Returns true only if the WeChat package is installed on the device.
		return DHAndroidUtils.isPackegeInstalled(appContext, "com.tencent.mm");
	}
	
	
	private void unionLogin() {
		DHPlatform2dianhun.getInstance().unionLogin(new IDHSDKCallback() {
			
			@Override
			public void onDHSDKResult(int requestCode, int resultCode, String data) {
				// Only resultCode 0 is acted on: the dialog closes with success and the result is
				// forwarded to the channel's stored callback. Any other result is dropped here,
				// leaving the dialog open.
				if (resultCode == 0) {
					DHLoginSDKHelper.getInstance().getDialogLoginHelper().closeDialog(true);
					DHPlatform2dianhun.getInstance().mDhsdkCallback.onDHSDKResult(requestCode, resultCode, data);
				}
				
			}
		});
	}

	@JavascriptInterface
	public void QQLogin() {
		// The channel must be set before unionLogin, which logs in through whichever channel was
		// set last.
		DHPlatform2dianhun.getInstance().updateUnion(DHPlatform2qq.getInstance());
		unionLogin();
	}

	@JavascriptInterface
	public void WeiXinLogin() {
		DHPlatform2dianhun.getInstance().updateUnion(DHPlatform2wechat.getInstance());
		unionLogin();
	}

	@JavascriptInterface
	public void WeiBoLogin() {
		DHPlatform2dianhun.getInstance().updateUnion(DHPlatform2sina.getInstance());
		unionLogin();
	}

	@JavascriptInterface
	public float getDensity() {
		// 获取手机的分辨比例密度
		DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
		// Density is the scale factor from dp to pixels, so 2.0 means two pixels per dp.
		return dm.density;
	}

	@JavascriptInterface
	public boolean isLoginOut() {
		// Reads a static flag owned by DHLoginSDKHelper, so the value is shared across every
		// dialog.
		boolean isLogout = DHLoginSDKHelper.isLogout;
		Log.d("isLogout:" + isLogout);
		return isLogout;
	}
}
