/*
 * Stand-in for Umeng's Weibo share callback activity (the share SDK is not rebuilt here): it takes the
 * intent that Weibo started it with and finishes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    /** The intent of the last callback handled. */
    public static Intent lastResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastResult = getIntent();
        finish();
    }
}
