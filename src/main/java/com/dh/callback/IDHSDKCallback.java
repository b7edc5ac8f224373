package com.dh.callback;

/**
 * Receives every SDK result: requestCode 0 init, 1 login, 2 pay, 3 exit, 4 logout; resultCode 0 success.
 */
public interface IDHSDKCallback {
    void onDHSDKResult(int requestCode, int resultCode, String data);
}
