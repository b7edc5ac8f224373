/*
 * Handles the "give up" button of the unfinished-payment notice. It reports the abandoned order
 * and closes both the notice and the payment dialog.
 */
package com.dh.paysdk.pay;

import android.view.View;

import com.dh.paysdk.dialog.NoticeDialog;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.entities.PayCallBackType;

final class GiveUpClickListener implements View.OnClickListener {
    private final NoticeDialog noticeDialog;
    private DialogPayController controller;

    GiveUpClickListener(DialogPayController dialogPayController, NoticeDialog noticeDialog) {
        controller = dialogPayController;
        this.noticeDialog = noticeDialog;
    }

    @Override
    public final void onClick(View v) {
        if (controller.listener != null) {
            PayCallBackInfo payCallBackInfo = new PayCallBackInfo();
            payCallBackInfo.setCallBackType(PayCallBackType.PayGiveUpOrder);
            // A given-up order is sent through OnSuccess with type PayGiveUpOrder, not through
            // OnFailure, so listeners must check the type.
            controller.listener.OnSuccess(payCallBackInfo);
        }
        noticeDialog.closeDialog();
        // The notice is closed first, then the controller dismisses the payment dialog and nulls
        // it.
        controller.dismiss();
    }
}
