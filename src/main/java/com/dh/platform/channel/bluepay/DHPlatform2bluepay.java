/*
 * Connects the BluePay SDK to the platform's IDHPlatformUnion contract through one eagerly created
 * instance. initPay starts the BluePay client and keeps the BluePay object only after the init
 * callback reports "200". pay then asks the platform for an order and opens BluePay's payment UI,
 * whose result is shown in a dialog before it is reported. exit shuts the client down and drops
 * the object. Every outcome goes to IDHSDKCallback.onDHSDKResult with a first argument of 0 for
 * init, 2 for pay and 3 for exit, and a second of 0 for success or 1 otherwise.
 */
package com.dh.platform.channel.bluepay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bluepay.interfaceClass.BlueInitCallback;
import com.bluepay.pay.BlueMessage;
import com.bluepay.pay.BluePay;
import com.bluepay.pay.Client;
import com.bluepay.pay.ClientHelper;
import com.bluepay.pay.IPayCallback;
import com.dh.callback.IDHSDKCallback;
import com.dh.framework.DHFramework;
import com.dh.framework.exception.DHException;
import com.dh.logsdk.log.Log;
import com.dh.platform.DHPlatform;
import com.dh.platform.IDHPlatformUnion;
import com.dh.platform.channelconfig.ChannelKeys;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.platform.entities.DHTransData;
import com.dh.platform.messages.StatusMessages;
import com.dh.platform.order.OrderCallback;

public class DHPlatform2bluepay extends IDHPlatformUnion {
    /**
     * Written by initPay, pay and exit and read when a payment dialog opens, so the dialog appears
     * on whichever Activity was stored last, not necessarily the one that started the payment.
     */
    private Activity mActivity;
    private IDHSDKCallback mDhsdkCallback;

    /**
     * Stays null until the init callback reports "200"; pay checks it before doing anything, and
     * exit sets it back to null.
     */
    private BluePay mBluePay;

    private DHPlatform2bluepay() {
    }

    private static DHPlatform2bluepay mInstance = new DHPlatform2bluepay();

    public static DHPlatform2bluepay getInstance() {
        return mInstance;
    }

    @Override
    public String sdkVersion() {
        return "4.0.0";
    }

    @Override
    public void initPay(Activity activity, IDHSDKCallback dhsdkCallback) {
        // Kept for the payment dialog. Each pay reports to the callback passed with it.
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        initBlueSDK(mActivity, mDhsdkCallback);
    }

    private void initBlueSDK(final Activity activity, final IDHSDKCallback callback) {
        Client.init(activity, new BlueInitCallback() {

            // Maps the init code to a result: "200" applies the BluePay display options, keeps the
            // BluePay object and reports (0, 0); "404" and every other code report (0, 1), the
            // latter with text such as "Fail! The code is:500 desc is:..." built from both
            // arguments.
            @Override
            public void initComplete(String loginResult, String resultDesc) {
                try {
                    Log.d("loginResult: " + loginResult
                            + "---resultDesc: " + resultDesc);

                    String result;
                    // A null loginResult throws here and is caught below, where it is reported as
                    // a failed init.
                    if (loginResult.equals("200")) {
                        // Normal user login successfully
                        boolean landscape = DHFramework.getInstance().getConf(activity).DATA.getBoolean(ChannelKeys.DhKeys.landscape, true);
                        BluePay.setLandscape(landscape);
                        BluePay.setShowCardLoading(true);
                        BluePay.setShowResult(true);// show the payment result

                        result = "User Login Success!";
                        Log.d("result: " + result);
                        mBluePay = BluePay.getInstance();// init successfully, get
                        // a BluePay object.
                        if (callback != null) {
                            callback.onDHSDKResult(0, 0, result);
                        }
                    } else if (loginResult.equals("404")) {
                        // Normal user login failed
                        result = "User Login Failed!";
                        Log.d("result: " + result);

                        if (callback != null) {
                            callback.onDHSDKResult(0, 1, result);
                        }
                    } else {
                        result = "Fail! The code is:" + loginResult + " desc is:" + resultDesc;
                        Log.d("result:" + result);
                        if (callback != null) {
                            callback.onDHSDKResult(0, 1, result);
                        }
                    }
                } catch (Exception ex) {
                    // An exception before mBluePay is assigned leaves it null, so a later pay
                    // reports init failure; the exception message becomes the result text.
                    new DHException(ex).log();
                    if (callback != null) {
                        callback.onDHSDKResult(0, 1, ex.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Holds the callback of the pay that created it, so each payment reports to its own caller;
     * being abstract, it is used only through subclasses, as pay does to supply the order id.
     */
    private abstract class BluePayCallback extends IPayCallback {
        private static final long serialVersionUID = -7248640033043855867L;
        private final IDHSDKCallback callback;

        BluePayCallback(IDHSDKCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFinished(BlueMessage message) {
            String result = "result code:" + message.getCode() + " message:"
                    + message.getDesc() + " prop's name :"
                    + message.getPropsName() + " price:" + message.getPrice()
                    + " Payment channel:" + message.getPublisher();
            Log.d(result);

            // Appended after the log call, so the offline payment code reaches the dialog and the
            // reported text but not the log line.
            if (!TextUtils.isEmpty(message.getOfflinePaymentCode())) {
                result += ", " + message.getOfflinePaymentCode()
                        + ". please go to " + message.getPublisher()
                        + " to finish this payment";
            }

            String title;
            int code;
            // Only 200 reports 0; 201 (in progress), 603 (user cancel) and any other code all
            // report 1 and differ only in the dialog title.
            if (message.getCode() == 200) {
                title = "Success";
                code = 0;
            } else if (message.getCode() == 201) {
                title = "Request success,in progressing...";
                code = 1;
            } else if (message.getCode() == 603) {
                title = "User cancel";
                code = 1;
            } else {
                title = "Fail";
                code = 1;
            }

            final int resultCode = code;
            final String resultData = result;

            // The payment result is reported once the user confirms or cancels the dialog.
            AlertDialog alert = new AlertDialog.Builder(mActivity).create();
            alert.setTitle(title);
            alert.setMessage(result);
            // The same listener serves OK and cancel, so a cancelled dialog still reports the
            // result.
            final DialogInterface.OnClickListener report = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onDHSDKResult(2, resultCode, resultData);
                    }
                }
            };
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", report);
            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    report.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
                }
            });
            alert.show();
        }

        /**
         * Default transaction id, used only when a subclass does not override it; pay's subclass
         * returns the platform order id instead.
         */
        @Override
        public String onPrepared() {
            // Generates the BluePay transaction id.
            return ClientHelper.generateTid();
        }
    }

    /**
     * Without a successful init it fails at once with StatusMessages.initFail; otherwise BluePay's
     * UI starts only from the order callback, so no payment opens without an order id.
     */
    @Override
    public void pay(Activity activity, final DHPlatformPayInfo dhsdkPayInfo, final IDHSDKCallback dhsdkCallback) {
        if (mBluePay != null) {
            mActivity = activity;
            mDhsdkCallback = dhsdkCallback;

            DHPlatform.getInstance().getSDKCfg().requestOrder(mActivity, dhsdkPayInfo, new OrderCallback() {
                @Override
                public void onResult(DHTransData transData) {
                    String userId = DHPlatform.getInstance().getSDKCfg().getUserInfo().accountid;
                    final String orderId = transData.dhorder;

                    final String currency = dhsdkPayInfo.getCurrency();
                    // The constant-first equals also sends a null currency to the unsupported
                    // branch, which reports "null is not supported currently".
                    if ("IDR".equals(currency))
                    {
                        // The price becomes text by string concatenation, so its format follows
                        // Java's conversion of the price's type.
                        mBluePay.payByUI(mActivity, currency, userId, dhsdkPayInfo.getPrice() + "", dhsdkPayInfo.getProName(), 0, "bluepay://best.bluepay.asia",
                                new BluePayCallback(dhsdkCallback) {
                                    private static final long serialVersionUID = 5954273971547901523L;

                                    @Override
                                    public String onPrepared() {
                                        return orderId;
                                    }
                                });
                    } else {
                        Log.v("add more currency support in future");
                        dhsdkCallback.onDHSDKResult(2, 1, currency + " is not supported currently");
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    dhsdkCallback.onDHSDKResult(2, 1, "request order failed:" + msg);
                }
            });
        } else {
            dhsdkCallback.onDHSDKResult(2, 1, StatusMessages.initFail);
        }
    }

    @Override
    public void exit(Activity activity, IDHSDKCallback dhsdkCallback) {
        mActivity = activity;
        mDhsdkCallback = dhsdkCallback;
        // With mBluePay cleared, any later pay reports initFail until initPay succeeds again.
        Client.exit();
        mBluePay = null;
        dhsdkCallback.onDHSDKResult(3, 0, "exit game");
    }
}
