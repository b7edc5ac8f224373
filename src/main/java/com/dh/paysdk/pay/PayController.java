/*
 * Singleton that starts a native payment for the channel set by init and relays the result to the
 * caller's IDHSDKCallback. Each channel's callback funnels into handleResult. A completed payment
 * is confirmed by POSTing the stored order id to the server, and OrderCallback turns the reply
 * into onPaySuccess or onPayFailure. init must run before pay, because the channel and order id
 * are static state read later.
 */
package com.dh.paysdk.pay;

import android.app.Activity;

import com.dh.callback.IDHSDKCallback;
import com.dh.logsdk.log.Log;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.entities.PayAPIListInfo;
import com.dh.paysdk.pay.channel.alipay.AlipayChannel;
import com.dh.paysdk.pay.channel.sdkpay.SdkPayChannel;
import com.dh.paysdk.pay.channel.unionpay.UnionpayChannel;
import com.dh.paysdk.pay.channel.xqtweixin.WechatChannel;
import com.dh.platform.channel.wechat.DHPlatform2wechat;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.es.base.common.net.NetworkUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public final class PayController {

    /**
     * Static and shared by every caller; both stay empty until init, and an empty channel makes
     * pay fail at once.
     */
    private static String payChannel = "";/* 支付通道 */
    private static String orderId = "";/* 我方订单号 */

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static PayController instance = new PayController();
    private Activity activity;
    private IDHSDKCallback callback;

    private PayController() {
    }

    public static PayController getInstance() {
        return instance;
    }

    /**
     * 设置支付通道和订单号
     */
    public static void init(String payChannel, String orderId) {
        PayController.payChannel = payChannel;
        PayController.orderId = orderId;
    }

    /* 根据payChannel, 调用不同支付接口 */
    public final void pay(Activity activity, String orderInfo, final IDHSDKCallback callback) {
        // Overwritten on each call, so with overlapping payments only the latest caller receives
        // results.
        this.activity = activity;
        this.callback = callback;

        String type = payChannel;
        Log.d(type);
        if (type.equals("alipay")) {
            AlipayChannel.getInstance().pay(activity, orderInfo, new IDHSDKCallback() {
                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String data) {
                    handleResult(requestCode, resultCode, data);
                }
            });
        } else if (type.equals("xqtweixin")) {
            WechatChannel.getInstance().pay(activity, orderInfo, new IDHSDKCallback() {
                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String data) {
                    handleResult(requestCode, resultCode, data);
                }
            });
        } else if (type.equals("weixinpay")) {
            // WeChat pay takes the order info as the SDK memo and needs the platform initialised
            // first.
            DHPlatform2wechat.getInstance().init(activity, null);

            DHPlatformPayInfo payInfo = new DHPlatformPayInfo();
            payInfo.setSdk_memo(orderInfo);

            DHPlatform2wechat.getInstance().pay(activity, payInfo, new IDHSDKCallback() {
                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String data) {
                    handleResult(requestCode, resultCode, data);
                }
            });
        } else if (type.equals("tenpay")) {
            SdkPayChannel.getInstance().pay(activity, orderInfo, new IDHSDKCallback() {
                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String data) {
                    handleResult(requestCode, resultCode, data);
                }
            });
        } else if (type.equals("unionpay")) {
            UnionpayChannel.getInstance().pay(activity, orderInfo, new IDHSDKCallback() {
                @Override
                public void onDHSDKResult(int requestCode, int resultCode, String data) {
                    handleResult(requestCode, resultCode, data);
                }
            });
        } else {
            // Reached for an empty channel or any value other than the five handled names.
            onPayFailure("no channel type defined");
        }
    }

    /**
     * 支付结果处理
     *
     * @param requestCode 请求码
     * @param resultCode
     * @param data        结果信息
     */
    private void handleResult(int requestCode, int resultCode, String data) {
        // Results with a requestCode other than 2 are ignored, so the caller gets no callback for
        // them.
        if (requestCode == 2) {
            if (resultCode == 0) {
                // A channel success is not final: it is reported only after the server confirms
                // the order. The orderId used here is the one stored by init.
                postOrderCallback(orderId);
            } else {
                onPayFailure(data);
            }
        }
    }

    /**
     * 支付成功后回调
     *
     * @param orderId 订单号
     */
    private void postOrderCallback(String orderId) {
        // The order id is posted as a form field to the server's order callback URL from
        // PayAPIListInfo.
        AjaxParams params = new AjaxParams();
        params.put("orderId", orderId);
        PayAPIListInfo payApiInfo = DHPaySDKHelper.getInstance().getPayAPIListInfo();
        String url = payApiInfo.getSdkcp_ordercallback();
        OrderCallback callback = new OrderCallback(this, activity);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            // Without network the callback's failure path is called directly, so the caller gets
            // the same onPayFailure it would get from an HTTP error.
            callback.onFailure(null, -1102, "no network");
            return;
        }
        FinalHttp http = new FinalHttp();
        // Timeout is 5000 milliseconds.
        http.configTimeout(5000);
        http.post(url, params, callback);
    }

    /**
     * 支付成功
     *
     * @param data 结果信息
     */
    public final void onPaySuccess(String data) {
        // Reports requestCode 2 and resultCode 0, the same codes handleResult treats as success
        // from a channel.
        Log.d("callbackOk: " + data);
        if (callback != null) {
            callback.onDHSDKResult(2, 0, data);
        }
    }

    /**
     * 支付失败
     *
     * @param data 结果信息
     */
    public final void onPayFailure(String data) {
        // Reports requestCode 2 and resultCode 1 with the raw data.
        Log.d("callbackFail: " + data);
        if (callback != null) {
            callback.onDHSDKResult(2, 1, data);
        }
    }
}
