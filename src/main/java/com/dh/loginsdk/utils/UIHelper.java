/*
 * Shows a short toast with the given text in the given context.
 */
package com.dh.loginsdk.utils;

import android.content.Context;
import android.widget.Toast;

public final class UIHelper {

    private UIHelper() {
    }

    public static void ShowToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
