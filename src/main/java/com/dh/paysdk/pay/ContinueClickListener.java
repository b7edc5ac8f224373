/*
 * Handles the "continue" button of the unfinished-payment notice. It closes only the notice, so
 * the payment web dialog stays open and the user can keep paying.
 */
package com.dh.paysdk.pay;

import android.view.View;

import com.dh.paysdk.dialog.NoticeDialog;

final class ContinueClickListener implements View.OnClickListener {
    private final NoticeDialog noticeDialog;

    ContinueClickListener(DialogPayController dialogPayController, NoticeDialog noticeDialog) {
        this.noticeDialog = noticeDialog;
    }

    @Override
    public final void onClick(View v) {
        noticeDialog.closeDialog();
    }
}
