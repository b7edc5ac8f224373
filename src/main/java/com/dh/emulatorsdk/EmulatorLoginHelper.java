package com.dh.emulatorsdk;

import android.content.Context;

import com.dh.emulatorsdk.listening.ResultListening;
import com.dh.loginsdk.web.LoginWebDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Asks the emulator host service for its online players and a player's session: the main port
 * first, the backup port when that fails. Answers go to the listening set last, on the main thread.
 */
public final class EmulatorLoginHelper {

    private static final EmulatorLoginHelper INSTANCE = new EmulatorLoginHelper();

    private ResultListening listening;

    private EmulatorLoginHelper() {
    }

    public static EmulatorLoginHelper getInstance() {
        return INSTANCE;
    }

    public void setResultListening(ResultListening listening) {
        this.listening = listening;
    }

    public void getOnlinePlayer(Context context) {
        request(LoginWebDialog.onlinePlayerUrl, LoginWebDialog.backupOnlinePlayerUrl, new AjaxParams());
    }

    public void getPlayerSession(Context context, int avaliableEmuNum) {
        AjaxParams params = new AjaxParams();
        params.put("num", String.valueOf(avaliableEmuNum));
        request(LoginWebDialog.sessionUrl, LoginWebDialog.backupSessionUrl, params);
    }

    /** Posts params to url; on failure to backupUrl, unless it is null. */
    private void request(String url, final String backupUrl, final AjaxParams params) {
        FinalHttp http = new FinalHttp();
        http.configTimeout(5000);
        http.post(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                listening.OnSuccess(body);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                if (backupUrl == null) {
                    listening.OnFailure(errorNo, strMsg);
                } else {
                    request(backupUrl, null, params);
                }
            }
        });
    }
}
