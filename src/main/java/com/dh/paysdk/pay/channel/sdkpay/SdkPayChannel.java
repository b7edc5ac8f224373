/*
 * Hands an order to DialogPayController, which shows a pay URL in a dialog, and turns its listener
 * events into IDHSDKCallback results for operation 2. PayCallBackGame gives code 0, while
 * PayGiveUpOrder and OnFailure give code 1. Each pay call stores the activity and callback in the
 * singleton, and notifySuccess and notifyFailure read them later, so a newer call changes where
 * earlier results are delivered.
 */
package com.dh.paysdk.pay.channel.sdkpay;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.entities.PayCallBackType;
import com.dh.paysdk.listening.PayListening;
import com.dh.paysdk.pay.DialogPayController;

public final class SdkPayChannel {

    private static SdkPayChannel INSTANCE = new SdkPayChannel();
    private IDHSDKCallback callback;

    Activity activity;

    private SdkPayChannel() {
    }

    public static SdkPayChannel getInstance() {
        return INSTANCE;
    }

    public final void pay(Activity activity, final String payInfo,
            IDHSDKCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // The activity is used here without a null check, so pay needs a non-null activity.
        // Creating and showing the dialog is handed to the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogPayController
                        .create(SdkPayChannel.this.activity,
                                0, new PayListening() {
                                    @Override
                                    public void OnSuccess(
                                            PayCallBackInfo payCallBackInfo) {
                                        super.OnSuccess(payCallBackInfo);
                                        // Any other callback type reports nothing, and the caller
                                        // then receives no result.
                                        if (payCallBackInfo.getCallBackType() == PayCallBackType.PayCallBackGame) {
                                            notifySuccess("complete order");
                                        } else if (payCallBackInfo
                                                .getCallBackType() == PayCallBackType.PayGiveUpOrder) {
                                            notifyFailure("give up order");
                                        }
                                    }

                                    @Override
                                    public void OnFailure(int errorno,
                                            String msg) {
                                        super.OnFailure(errorno, msg);
                                        // The listener's error number is dropped, and only its
                                        // message reaches the caller.
                                        notifyFailure("pay failed, msg:" + msg);
                                    }
                                }).showPayUrl(payInfo);
            }
        });

    }

    /**
     * runOnUiThread runs the report at once when already on the UI thread and posts it otherwise.
     * With a null activity the report is dropped.
     */
    public final void notifySuccess(final String result) {
        if (this.activity != null) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    if (callback != null) {
                        callback.onDHSDKResult(2, 0,
                                result);
                    }
                }
            });
        }
    }

    public final void notifyFailure(final String result) {
        if (this.activity != null) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDHSDKResult(2, 1,
                                result);
                    }
                }
            });
        }
    }

}
