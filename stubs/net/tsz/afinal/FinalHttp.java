/*
 * Stand-in for afinal's FinalHttp (afinal is not served by a registry): a real HTTP POST on a
 * background thread, its answer handed to the callback on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A failure carries the HTTP status, or 0 when no status arrived, and the exception's message as
 * strMsg.
 */
public class FinalHttp {

    private int timeout = 30000;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        byte[] body = params == null ? new byte[0] : params.getParamString().getBytes();
        send(url, body, "application/x-www-form-urlencoded", callBack);
    }

    public void post(String url, HttpEntity entity, String contentType, AjaxCallBack<? extends Object> callBack) {
        try {
            send(url, EntityUtils.toByteArray(entity), contentType, callBack);
        } catch (Exception e) {
            deliver(callBack, null, e, 0);
        }
    }

    private void send(final String url, final byte[] body, final String contentType,
            final AjaxCallBack<? extends Object> callBack) {
        new Thread() {
            @Override
            public void run() {
                int code = 0;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                    code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        throw new java.io.IOException("HTTP " + code);
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                    in.close();
                    deliver(callBack, text.toString("UTF-8"), null, code);
                } catch (Exception e) {
                    deliver(callBack, null, e, code);
                }
            }
        }.start();
    }

    /**
     * Only onSuccess or onFailure is called in this stub; afinal also calls onStart before the
     * request.
     */
    @SuppressWarnings("unchecked")
    private static void deliver(final AjaxCallBack<? extends Object> callBack, final String text,
            final Throwable error, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    ((AjaxCallBack<Object>) callBack).onSuccess(text);
                } else {
                    callBack.onFailure(error, code, error.getMessage());
                }
            }
        });
    }
}
