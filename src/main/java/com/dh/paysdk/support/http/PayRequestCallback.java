package com.dh.paysdk.support.http;

import android.content.Context;

import com.dh.logsdk.log.Log;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Answer of a request to the pay server: onResponse with the body, onFailure on a transport error.
 */
public class PayRequestCallback extends AjaxCallBack<String> {

    protected final Context context;

    public PayRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(String content) {
        onResponse(content);
    }

    public void onResponse(String content) {
        Log.d("PayRequest", "response: " + content);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Log.d("PayRequest", "failure: " + errorNo + ", " + strMsg);
    }
}
