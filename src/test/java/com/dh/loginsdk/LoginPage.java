/*
 * Builds a Robolectric activity and opens the SDK login dialog through DHPlatform2dianhun. It then
 * picks out the dialog, its WebView and the JavaScript bridge registered as "CDLAndroid", and
 * records each callback result as "request,result,data". open can be called again to reopen the
 * dialog; results accumulate across opens.
 */
package com.dh.loginsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.dh.loginsdk.web.javascript.JavaScriptInterface;
import com.dh.platform.channel.dianhun.DHPlatform2dianhun;
import com.selrodex.zhl.dianhun.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Vector;

/** The login dialog as the game opens it, with what reached the game's callback. */
public class LoginPage {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Vector is synchronized, which matters because bridge calls run on other threads (see
     * fromPage).
     */
    public final List<String> results = new Vector<>();
    public Dialog dialog;
    public WebView web;
    public JavaScriptInterface js;

    public LoginPage open() {
        DHPlatform2dianhun.getInstance().login(activity, (requestCode, resultCode, data) -> results.add(requestCode + "," + resultCode + "," + data));
        // The dialog is taken as the latest one shown, so this has to follow the login call
        // directly.
        dialog = ShadowDialog.getLatestDialog();
        web = dialog.findViewById(R.id.webview);
        js = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("CDLAndroid");
        return this;
    }

    /** Calls the bridge as the page does: on a thread of its own. */
    public static void fromPage(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        // join waits for the bridge call itself; idling the main looper then runs whatever it
        // posted to the UI thread, such as closing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
