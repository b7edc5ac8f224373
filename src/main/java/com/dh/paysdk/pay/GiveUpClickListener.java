package com.dh.paysdk.pay;

import android.view.View;

import com.dh.paysdk.dialog.NoticeDialog;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.entities.PayCallBackType;

final class GiveUpClickListener implements View.OnClickListener {
    private final NoticeDialog noticeDialog;
    private DialogPayController outer;

    GiveUpClickListener(DialogPayController dialogPayController, NoticeDialog noticeDialog) {
        outer = dialogPayController;
        this.noticeDialog = noticeDialog;
    }

    @Override
    public final void onClick(View v) {
        if (outer.listener != null) {
            PayCallBackInfo payCallBackInfo = new PayCallBackInfo();
            payCallBackInfo.setCallBackType(PayCallBackType.PayGiveUpOrder);
            outer.listener.OnSuccess(payCallBackInfo);
        }
        noticeDialog.closeDialog();
        outer.dismiss();
    }
}
