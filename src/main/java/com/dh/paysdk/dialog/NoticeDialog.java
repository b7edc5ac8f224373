/*
 * Builds a dialog with no title from a style and a layout looked up by name in the host app
 * through ResourceHelper. Callers fill its title, text and two buttons through setters, each of
 * which finds its TextView by resource id name, and then call show. closeDialog can be called at
 * any time.
 */
package com.dh.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dh.compat.ResourceHelper;

/** A question with two buttons (layout dh_pay_dialog_notice_two_layout). */
public class NoticeDialog {

    private final Activity activity;
    private final Dialog dialog;

    public NoticeDialog(Activity activity, boolean cancelable) {
        this.activity = activity;
        dialog = new Dialog(activity, ResourceHelper.getStyle("dh_pay_DialogNotice", activity));
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceHelper.getLayout("dh_pay_dialog_notice_two_layout", activity));
        // With cancelable false, back and outside touches do not dismiss it, so it stays until
        // closeDialog or a button listener closes it.
        dialog.setCancelable(cancelable);
    }

    private TextView view(String id) {
        return (TextView) dialog.findViewById(ResourceHelper.getId(id, activity));
    }

    public void setTitleText(String text) {
        view("dialog_twobtn_title").setText(text);
    }

    public void setContentText(String text) {
        view("dialog_twobtn_content").setText(text);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        // The left button is dialog_btn01 and the right is dialog_btn02; a new listener replaces
        // any earlier one.
        view("dialog_btn01").setText(text);
        view("dialog_btn01").setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        view("dialog_btn02").setText(text);
        view("dialog_btn02").setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void closeDialog() {
        // Dismissing only while showing lets closeDialog be called twice, or before show.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
