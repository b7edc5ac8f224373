package com.dh.paysdk.support.http;

import android.content.Context;

import net.tsz.afinal.FinalHttp;

import org.apache.http.entity.StringEntity;

import java.nio.charset.StandardCharsets;

/** Posts a JSON body to the pay server; the answer reaches the callback on the main thread. */
public final class PayRequester {

    private PayRequester() {
    }

    public static void request(Context context, String url, String body, PayRequestCallback callback) {
        FinalHttp http = new FinalHttp();
        http.configTimeout(5000);
        http.post(url, new StringEntity(body, StandardCharsets.UTF_8), "application/json", callback);
    }
}
