/*
 * Ties a login web dialog to the game's callback and to the emulator host helper. The constructor
 * builds the dialog with a URL filter and a close listener. It also installs a listening that
 * passes emulator answers into the page as JavaScript calls. show loads the login page and then
 * shows the dialog. loginSuccess closes the dialog as a login before reporting it.
 */
package com.dh.loginsdk.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dh.callback.IDHSDKCallback;
import com.dh.emulatorsdk.EmulatorLoginHelper;
import com.dh.framework.exception.DHException;
import com.dh.paysdk.listening.PayResultAdapter;
import com.dh.platform.messages.StatusMessages;

import org.json.JSONObject;

/**
 * Shows the login page in a LoginWebDialog. A login closes it and goes to the callback; closing it
 * without one reports (1, 1, user close). Emulator host answers are handed to the page.
 */
public class DialogLoginHelper {

    private final LoginWebDialog dialog;
    private final IDHSDKCallback callback;

    public DialogLoginHelper(final Activity activity, IDHSDKCallback callback) {
        this.callback = callback;
        dialog = new LoginWebDialog(activity, new WebUrlListener() {
            @Override
            public boolean shouldOverrideUrl(String url) {
                // links to other apps (weixin://, mqq://, ...) open in those apps
                if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("javascript:")) {
                    // Returning false lets the web view itself load http, https and javascript
                    // URLs. Any other scheme goes to an ACTION_VIEW intent on the activity.
                    return false;
                }
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        }, true);
        dialog.setCloseListener(new WebCloseListener() {
            @Override
            public void onClose(boolean isLoginSuccess) {
                // Only a close without a login reports (1, 1); a login close has already reported
                // through loginSuccess.
                if (!isLoginSuccess) {
                    DialogLoginHelper.this.callback.onDHSDKResult(1, 1, StatusMessages.userClose);
                }
            }
        });
        // Replaces the emulator helper's single listening, so the most recently built
        // DialogLoginHelper receives every emulator answer.
        EmulatorLoginHelper.getInstance().setResultListening(new PayResultAdapter() {
            @Override
            public void handleSuccess(String message) {
                // JSONObject.quote turns the message into a JavaScript string literal, so quotes
                // inside it keep the call well formed.
                callPage("onEmulatorResult", JSONObject.quote(message));
            }

            @Override
            public void OnFailure(int code, String err_msg) {
                callPage("onEmulatorFailure", code + ", " + JSONObject.quote(err_msg));
            }
        });
    }

    /**
     * Example: callPage("f", "1, \"x\"") loads javascript:f(1, "x").
     */
    private void callPage(String function, String arguments) {
        try {
            dialog.loadUrl("javascript:" + function + "(" + arguments + ")");
        } catch (Exception e) {
            new DHException(e).log();
        }
    }

    public void show() {
        // A failed page load is only logged, and the dialog is still shown.
        try {
            dialog.loadUrl(LoginWebDialog.loginPageUrl);
        } catch (Exception e) {
            new DHException(e).log();
        }
        dialog.showDialog();
    }

    public void closeDialog(boolean isLoginSuccess) {
        dialog.closeDialog(isLoginSuccess);
    }

    public void loginSuccess(String data) {
        // Closing with true first keeps the close listener from also sending (1, 1), so the
        // callback gets only (1, 0) with the data.
        closeDialog(true);
        callback.onDHSDKResult(1, 0, data);
    }
}
