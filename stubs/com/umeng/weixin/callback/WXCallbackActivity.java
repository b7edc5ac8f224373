/*
 * Stand-in for Umeng's WeChat callback activity (the share SDK is not rebuilt here): it takes the
 * intent that WeChat started it with and finishes.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    /** The intent of the last callback handled. */
    public static Intent lastResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastResult = getIntent();
        finish();
    }
}
