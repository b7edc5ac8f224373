/*
 * Hosts a web payment page in a WebViewDialog and reacts to URLs the page navigates to.
 * WebPayUrlHandler intercepts SDK-scheme URLs whose mod parameter selects Alipay, two WeChat
 * routes or a game callback, plus tenpay result URLs. The native payment results come back through
 * AlipayThread, WeixinPayCallback or XqtWeixinPayCallback, which load a result URL into the same
 * dialog. DialogUrlHandler decides whether a close request is allowed: only an action URL carrying
 * a back parameter closes it, otherwise a notice offers to give up or continue. Every terminal
 * path reports to the PayListening and calls dismiss, which nulls the dialog for good.
 */
package com.dh.paysdk.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.dh.compat.ResourceHelper;
import com.dh.framework.utils.DHTextUtils;
import com.dh.loginsdk.db.entities.UserInfo;
import com.dh.loginsdk.web.WebUrlListener;
import com.dh.logsdk.log.Log;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.dialog.CloseCondition;
import com.dh.paysdk.dialog.NoticeDialog;
import com.dh.paysdk.dialog.PayParams;
import com.dh.paysdk.dialog.WebViewDialog;
import com.dh.paysdk.entities.PayAPIListInfo;
import com.dh.paysdk.entities.PayCallBackInfo;
import com.dh.paysdk.entities.PayCallBackType;
import com.dh.paysdk.listening.PayListening;
import com.dh.paysdk.pay.channel.xqtweixin.WechatChannel;
import com.dh.paysdk.utils.UrlUtils;
import com.dh.platform.channel.wechat.DHPlatform2wechat;
import com.dh.platform.entities.DHPlatformPayInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import net.tsz.afinal.FinalDb;

public class DialogPayController {

    private static final String TAG = "DialogPay";
    /**
     * Package-visible so the callback and runnable classes can reach the UI thread through it.
     */
    Activity activity;
    /**
     * Package-visible so GiveUpClickListener can report a given-up order; may be null, and every
     * use checks for that.
     */
    PayListening listener;
    /**
     * Null after dismiss or with the public no-arg constructor; the show methods then do nothing.
     */
    private WebViewDialog dialog;
    /**
     * Replaced only by a positive theme passed to create, so 0 or a negative value keeps the
     * fullscreen black theme.
     */
    private int theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;


    /**
     * @param activity 弹窗界面依附的Activity
     * @param listener 支付完成回调
     */
    private DialogPayController(Activity activity, int theme, PayListening listener) {
        this.activity = activity;
        this.listener = listener;
        if (theme > 0) {
            this.theme = theme;
        }
        // Builds the dialog eagerly, so a controller from create can show a URL at once.
        dialog = new WebViewDialog(this.activity, new WebPayUrlHandler(), this.theme, true);
        dialog.setCloseListener(new DialogUrlHandler());
    }

    /**
     * Leaves activity, listener and dialog null, so the show methods skip, and the handlers fail
     * if they are reached.
     */
    public DialogPayController() {
    }

    public static DialogPayController create(Activity context, int theme, PayListening callback) {
        return new DialogPayController(context, theme, callback);
    }

    /**
     * Builds a dialog with the same handlers and theme as the constructor.
     */
    private void resetDialog() {
        dialog = new WebViewDialog(this.activity, new WebPayUrlHandler(), this.theme, true);
        dialog.setCloseListener(new DialogUrlHandler());
    }

    /**
     * 获取dialog, 调用dialog接口
     *
     * @return
     */
    private WebViewDialog getDialog() {
        return dialog;
    }

    /**
     * 加载支付Url，无Post参数
     *
     * @param url
     */
    public final void showPayUrl(String url) {
        // Any exception from loading or showing is logged and swallowed, so the caller gets no
        // failure callback.
        try {
            if (dialog != null) {
                dialog.loadUrl(url);
                dialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 加载支付Url，有Post参数
     *
     * @param url
     * @param params
     */
    public final void showPayUrlWithParams(String url, PayParams params) {
        try {
            if (dialog != null) {
                // Sends params as a POST body rather than as query parameters.
                dialog.postUrl(url, params);
                dialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 销毁对话框
     */
    public final void dismiss() {
        // Clears history before dismissing so a later back navigation cannot return to a payment
        // page; nulling the field makes this idempotent.
        if (dialog != null) {
            dialog.clearHistory();
            dialog.dismissDialog();
            dialog = null;
        }
    }

    /**
     * 支付页面关闭判断
     */
    final class DialogUrlHandler implements CloseCondition {

        @Override
        public final boolean shouldClose(String url) {
            // Example: the action URL with ?back=0 still closes and reports PayCallBackGame, since
            // only the key's presence is checked, not its value.
            boolean close = false;
            String baseUrl = UrlUtils.getBaseUrl(url);
            PayAPIListInfo apiListInfo = DHPaySDKHelper.getInstance().getPayAPIListInfo();
            if (apiListInfo != null && apiListInfo.getActionurl().equals(baseUrl)) {
                Map<String, String> params = UrlUtils.parseParams(url);
                if (params.containsKey("back")) {
                    if (listener != null) {
                        PayCallBackInfo payCallBackInfo = new PayCallBackInfo();
                        payCallBackInfo.setCallBackType(PayCallBackType.PayCallBackGame);
                        listener.OnSuccess(payCallBackInfo);
                    }
                    close = true;
                } else {
                    close = false;
                    // Refusing the close and showing the notice makes the user choose explicitly
                    // between giving up and continuing.
                    showNoticeDialog();
                }
            } else {
                close = false;
                showNoticeDialog();
            }
            return close;
        }
    }

    /**
     * 支付Url跳转拦截
     */
    final class WebPayUrlHandler implements WebUrlListener {

        @Override
        public final boolean shouldOverrideUrl(String url) {
            // Returns true when the URL is consumed here; false lets the web view load it
            // normally, which includes an SDK-scheme URL with an unknown mod.
            boolean result = false;
            String baseUrl = UrlUtils.getBaseUrl(url);
            if ("paysdk://pay.example/".equals(baseUrl)) {
                Map<String, String> params = UrlUtils.parseParams(url);
                Log.d(params.toString());
                if ("callbackgame".equals(params.get("mod"))) {
                    result = onCallbackGame();
                } else if ("alipay".equals(params.get("mod"))) {/* 支付宝支付 */
                    result = handleAlipayUrl(params);
                } else if ("xqtweixin".equals(params.get("mod"))) {/* 信汇通微信支付 */
                    result = handleXqtWeixinUrl(url);
                } else if ("weixinpay".equals(params.get("mod"))) {/* 微信支付 */
                    result = handleWeixinUrl(params);
                }
            } else if (DHTextUtils.isEmpty(url) == false && url.contains("tenpay_callback")) {
                result = handleTenpayUrl(url);
            }
            return result;

        }

        /**
         * 微信支付
         *
         * @param params
         * @return
         */
        private boolean handleWeixinUrl(Map<String, String> params) {
            // The val parameter carries Base64-encoded JSON for the WeChat SDK; the result arrives
            // later through WeixinPayCallback.
            String decode = "";
            try {
                decode = URLDecoder.decode(params.get("val"), "UTF-8");
                // URLDecoder turns '+' into a space, which breaks Base64, so spaces are restored:
                // "ab+c" decodes to "ab c" and is put back to "ab+c".
                if (decode.contains(" ")) {
                    decode = decode.replace(" ", "+");
                }
                // new String uses the platform default charset for the decoded bytes.
                String jsonData = new String(Base64.decode(decode, Base64.DEFAULT));
                DHPlatform2wechat.getInstance().init(activity, null);

                DHPlatformPayInfo payInfo = new DHPlatformPayInfo();
                payInfo.setSdk_memo(jsonData);

                DHPlatform2wechat.getInstance().pay(activity, payInfo, new WeixinPayCallback(DialogPayController.this));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // Returns true even when decoding failed, so the URL is never loaded and no failure is
            // reported.
            return true;
        }

        /**
         * 财付通微信支付成功后回调
         *
         * @param callbackUrl
         * @return
         */
        private boolean handleTenpayUrl(String callbackUrl) {
            boolean result;
            Map<String, String> parameters = UrlUtils.parseParams(callbackUrl);
            String pay_result = parameters.get("pay_result");
            // Success needs both attach equal to "attach" and pay_result equal to "0"; for example
            // pay_result=1 reports "tenpay failed, result:1".
            if ("attach".equals(parameters.get("attach")) && "0".equals(pay_result)) {
                result = onCallbackGame();
            } else {
                String errorMsg = "tenpay failed, result:" + pay_result;
                if (listener != null) {
                    listener.OnFailure(0, errorMsg);
                }
                dismiss();
                result = true;
            }
            return result;
        }

        /**
         * 信汇通微信支付
         *
         * @param url
         * @return
         */
        private boolean handleXqtWeixinUrl(String url) {
            try {
                // A missing PayAPIListInfo throws here and is routed to handleFailure, ending the
                // payment with a failure callback.
                String actionurl = DHPaySDKHelper.getInstance().getPayAPIListInfo().getActionurl();
                String success = actionurl + "?back=1";
                String failure = actionurl + "?back=0";
                // The whole intercepted URL, not only val, goes to the channel; the outcome
                // returns through XqtWeixinPayCallback as back=1 or back=0.
                WechatChannel.getInstance().pay(activity, url, new XqtWeixinPayCallback(DialogPayController.this, success, failure));
            } catch (Exception e1) {
                e1.printStackTrace();
                return handleFailure(0, e1.toString());
            }
            return true;
        }

        /**
         * 支付宝支付
         *
         * @param params
         * @return
         */
        private boolean handleAlipayUrl(Map<String, String> params) {
            try {
                // Same '+' restoring and Base64 decoding as the WeChat route; any exception is
                // only printed and leaves the dialog open.
                String content = URLDecoder.decode(params.get("val"), "UTF-8");
                if (content.contains(" ")) {
                    content = content.replace(" ", "+");
                }
                String jsonData = new String(Base64.decode(content, Base64.DEFAULT));
                // PayTask blocks, so it runs on AlipayThread, which returns to the UI thread for
                // the server callback.
                new AlipayThread(DialogPayController.this, jsonData).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * 游戏支付结束回调
         *
         * @return
         */
        private boolean onCallbackGame() {
            if (listener != null) {
                PayCallBackInfo payCallBackInfo = new PayCallBackInfo();
                payCallBackInfo.setCallBackType(PayCallBackType.PayCallBackGame);
                listener.OnSuccess(payCallBackInfo);
            }
            // Dismissing after reporting means the listener sees the result before the dialog is
            // destroyed.
            dismiss();
            return true;
        }

        /**
         * Always reports code 0 to the listener, whatever errorNo is, then dismisses.
         */
        private boolean handleFailure(int errorNo, String strMsg) {
            if (listener != null) {
                listener.OnFailure(0, strMsg);
            }
            dismiss();
            return true;

        }


    }


    /**
     * 支付未完成提示
     */
    private void showNoticeDialog() {
        // The give-up button reports PayGiveUpOrder and dismisses the payment dialog; continue
        // closes only this notice.
        NoticeDialog noticeDialog = new NoticeDialog(activity, true);
        noticeDialog.setTitleText(ResourceHelper.getString("dh_pay_notice_", activity));
        noticeDialog.setContentText(ResourceHelper.getString("dh_pay_not_complete_", activity));

        noticeDialog.setLeftButton(ResourceHelper.getString("dh_pay_give_up_order_", activity),
                new GiveUpClickListener(this, noticeDialog));
        noticeDialog.setRightButton(ResourceHelper.getString("dh_pay_continue_order_", activity),
                new ContinueClickListener(this, noticeDialog));
        noticeDialog.show();
    }

    /**
     * Creates or opens the local user database, version 1, and makes sure the UserInfo table
     * exists. It does not depend on any controller instance.
     */
    public static FinalDb createDatabase(Context context) {
        FinalDb.DaoConfig config = new FinalDb.DaoConfig();
        config.setContext(context);
        config.setDbName("dhuser.db");
        config.setDbVersion(1);
        config.setDebug(false);
        FinalDb db = FinalDb.create(config);
        db.checkTableExist(UserInfo.class);
        return db;
    }
}
