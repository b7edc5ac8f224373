/*
 * Stand-in for BluePay's Client (the BluePay billing SDK is not rebuilt here). init answers with
 * the code a test may set, 200 (started) by default.
 */
package com.bluepay.pay;

import android.app.Activity;

import com.bluepay.interfaceClass.BlueInitCallback;

public final class Client {

    private static volatile String initCode = "200";
    static volatile boolean started;

    private Client() {
    }

    /** For tests: the code that the next inits answer. */
    public static void setInitCode(String code) {
        initCode = code;
    }

    public static void init(Activity activity, BlueInitCallback callback) {
        String code = initCode;
        started = "200".equals(code);
        callback.initComplete(code, started ? "init ok" : "init refused");
    }

    public static void exit() {
        started = false;
    }
}
