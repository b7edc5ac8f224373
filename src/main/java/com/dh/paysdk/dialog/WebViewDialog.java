/*
 * Pay-page variant of LoginWebDialog. closeDialog first asks the CloseCondition with the web
 * view's current URL, and closes only when no condition is set or the condition agrees.
 */
package com.dh.paysdk.dialog;

import android.app.Activity;

import com.dh.loginsdk.web.LoginWebDialog;
import com.dh.loginsdk.web.WebUrlListener;

/** The web dialog that shows pay pages; its close condition decides whether closing closes it. */
public class WebViewDialog extends LoginWebDialog {

    private CloseCondition closeCondition;

    public WebViewDialog(Activity activity, WebUrlListener listener, int theme, boolean isHasHead) {
        super(activity, listener, theme, isHasHead);
    }

    /**
     * Takes a CloseCondition; setting null turns the check off.
     */
    public void setCloseListener(CloseCondition closeCondition) {
        this.closeCondition = closeCondition;
    }

    @Override
    public void closeDialog(boolean isLoginSucess) {
        if (closeCondition == null || closeCondition.shouldClose(webView.getUrl())) {
            super.closeDialog(isLoginSucess);
        }
    }

    /**
     * Goes through dismissDialog(false) rather than this class's closeDialog override.
     */
    public void dismissDialog() {
        dismissDialog(false);
    }
}
