/*
 * Robolectric tests for the pay web dialog that SdkPayChannel opens, and for the Alipay, WeChat,
 * xqt and Unionpay channels and PayController. Each dialog test opens the dialog through pay(),
 * then feeds URLs to the dialog's WebViewClient through page(). It then checks whether the dialog
 * still shows, which URL the WebView loaded last, and what reached the callback list got, in the
 * form "request,result,data". PostingWebView stores every postUrl body in a static list that setUp
 * empties. tearDown resets the static PayTask status, the Billing paying flags, both pay system
 * properties and the PayServer, so that no test sees another test's settings.
 */
package com.dh.paysdk.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dh.Await;
import com.dh.callback.IDHSDKCallback;
import com.dh.paysdk.pay.channel.alipay.AlipayChannel;
import com.dh.paysdk.pay.channel.sdkpay.SdkPayChannel;
import com.dh.paysdk.pay.channel.unionpay.UnionpayChannel;
import com.selrodex.zhl.dianhun.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.Billing;
import standin.PayServer;

/**
 * The Config line installs PostingWebView for every WebView these tests create, so postUrl calls
 * are recorded and no request is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayDialogTest.PostingWebView.class)
public class PayDialogTest {

    /** ShadowWebView that also records postUrl. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Static, so it outlives each test instance; setUp clears it, and alipayInPayPage polls it
         * until the post appears.
         */
        static final List<String> posts = new ArrayList<>();

        @Implementation
        protected void postUrl(String url, byte[] data) {
            // Each entry is the URL, a space, then the body decoded with the default charset,
            // which is the exact form alipayInPayPage compares against.
            posts.add(url + " " + new String(data));
        }
    }

    static final String PAGE = "https://pay.example/sdk/index.aspx";
    final List<String> got = new ArrayList<>();
    /**
     * Every pay result here carries request code 2, so the entries read like "2,0,complete order".
     */
    final IDHSDKCallback cb = (req, res, data) -> got.add(req + "," + res + "," + data);
    Activity activity;
    PayServer server;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostingWebView.posts.clear();
    }

    @After
    public void tearDown() {
        // 6001 is the status PayTask starts with; the value is static and would otherwise carry
        // over into the next test.
        PayTask.setResultStatus("6001");
        for (String s : new String[] {"wechat", "xqtweixin", "unionpay"}) {
            Billing.setPaying(s, false);
        }
        System.clearProperty("dh.pay.sdktest");
        System.clearProperty("dh.pay.server");
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Uses the newest shown dialog, so it must be called right after the channel opens one; it
     * fails unless the WebView first loaded exactly url.
     */
    private Dialog pay(String url) {
        SdkPayChannel.getInstance().pay(activity, url, cb);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(url, shadowOf(web(d)).getLastLoadedUrl());
        return d;
    }

    private static WebView web(Dialog d) {
        return d.findViewById(R.id.webview);
    }

    /**
     * Acts as if the page navigated to url; true means the client handled the URL instead of
     * letting the WebView load it.
     */
    private static boolean page(Dialog d, String url) {
        return shadowOf(web(d)).getWebViewClient().shouldOverrideUrlLoading(web(d), url);
    }

    /**
     * Base64 DEFAULT ends with a newline, so "order=2" becomes "b3JkZXI9Mg==\n" and then
     * "b3JkZXI9Mg%3D%3D%0A" after URL-encoding, the form the page sends in val=.
     */
    private static String val(String s) throws Exception {
        return URLEncoder.encode(Base64.encodeToString(s.getBytes(), Base64.DEFAULT), "UTF-8");
    }

    @Test
    public void callbackGameAndTenpay() {
        // A callbackgame URL and a tenpay callback both close the dialog; pay_result 0 reports
        // success, while any other value, here 3, fails and quotes the result.
        Dialog d = pay(PAGE + "?orderid=1");
        assertTrue(page(d, "paysdk://pay.example/?mod=callbackgame"));
        assertFalse(d.isShowing());
        d = pay(PAGE);
        assertTrue(page(d, "https://tenpay.example/tenpay_callback?attach=attach&pay_result=0"));
        assertFalse(d.isShowing());
        d = pay(PAGE);
        assertTrue(page(d, "https://tenpay.example/tenpay_callback?attach=attach&pay_result=3"));
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList("2,0,complete order", "2,0,complete order",
                "2,1,pay failed, msg:tenpay failed, result:3"), got);
    }

    @Test
    public void closeAtBackOrAskFirst() {
        // With back=1 the close button ends the dialog at once and reports complete order, without
        // asking.
        Dialog d = pay(PAGE + "?back=1");
        d.findViewById(R.id.img_close).performClick();
        assertFalse(d.isShowing());
        // With an orderid the back key opens a notice instead; its second button is continue,
        // which closes only the notice.
        d = pay(PAGE + "?orderid=1");
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dh_pay_continue_order_),
                ((TextView) notice.findViewById(R.id.dialog_btn02)).getText().toString());
        notice.findViewById(R.id.dialog_btn02).performClick();
        assertFalse(notice.isShowing());
        assertTrue(d.isShowing());
        // After the page has moved to another URL, close still asks; the first button gives up,
        // which closes both dialogs and reports give up order.
        web(d).loadUrl("https://other.example/");
        d.findViewById(R.id.img_close).performClick();
        notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.dialog_btn01).performClick();
        assertFalse(notice.isShowing());
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList("2,0,complete order", "2,1,give up order"), got);
    }

    @Test
    public void alipayChannel() {
        String info = Base64.encodeToString("order=1".getBytes(), Base64.DEFAULT);
        // 9000 succeeds and echoes the order; 6001 and the unknown x both fail with memo unpaid;
        // null makes PayTask answer an empty string, which the channel reports as alipay return
        // null.
        for (String status : new String[] {"9000", "6001", "x", null}) {
            PayTask.setResultStatus(status);
            // n is taken before each call because the answer arrives later, so the wait ends only
            // at the new entry.
            int n = got.size();
            AlipayChannel.getInstance().pay(activity, info, cb);
            Await.until(() -> got.size() > n);
        }
        assertEquals(Arrays.asList("2,0,resultStatus={9000};memo={};result={order=1&success=\"true\"}",
                "2,1,resultStatus={6001};memo={unpaid};result={}", "2,1,resultStatus={x};memo={unpaid};result={}",
                "2,1,alipay return null"), got);
    }

    @Test
    public void alipayInPayPage() throws Exception {
        Dialog d = pay(PAGE);
        assertTrue(page(d, "paysdk://pay.example/?mod=alipay&val=" + val("order=2")));
        // The first attempt runs with status 6001; once every AlipayThread has ended, an empty
        // post list shows that a failed payment posts nothing.
        Await.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof AlipayThread));
        assertTrue(PostingWebView.posts.isEmpty());
        PayTask.setResultStatus("9000");
        page(d, "paysdk://pay.example/?mod=alipay&val=" + val("order=2"));
        Await.until(() -> !PostingWebView.posts.isEmpty());
        String result = "resultStatus={9000};memo={};result={order=2&success=\"true\"}";
        // On success the whole result string is Base64-encoded with NO_WRAP, URL-encoded and
        // posted as resultCode to alipay_callback.aspx beside the pay page, while the dialog stays
        // open.
        assertEquals("https://pay.example/sdk/alipay_callback.aspx resultCode="
                + URLEncoder.encode(Base64.encodeToString(result.getBytes(), Base64.NO_WRAP), "UTF-8"),
                PostingWebView.posts.get(0));
        assertTrue(d.isShowing());
    }

    /** The result pages follow the pay server setting, so closing one completes the order. */
    @Test
    public void wechatAndXqtInPayPage() throws Exception {
        server = new PayServer();
        // Each row holds a property, its value and the host the result page must use: the server's
        // own URL, the sandbox host for sdktest, and the default host in the last row, where
        // neither pay property is set.
        String[][] settings = {{"dh.pay.server", server.url(), server.url()},
                {"dh.pay.sdktest", "true", "http://sandbox.paycdn.example"}, {"none", "", "https://pay.example"}};
        for (String[] setting : settings) {
            System.setProperty(setting[0], setting[1]);
            boolean paying = !setting[0].equals("none");
            Billing.setPaying("wechat", paying);
            Billing.setPaying("xqtweixin", paying);
            String back = setting[2] + "/sdk/index.aspx?back=" + (paying ? 1 : 0);
            Dialog d = pay(PAGE);
            assertTrue(page(d, "paysdk://pay.example/?mod=xqtweixin&val=x"));
            assertEquals(back, shadowOf(web(d)).getLastLoadedUrl());
            // Returns to the pay page so that weixinpay is checked from the same start as
            // xqtweixin.
            web(d).loadUrl(PAGE);
            assertTrue(page(d, "paysdk://pay.example/?mod=weixinpay&val=" + val("{\"prepayid\":\"p1\"}")));
            assertEquals(back, shadowOf(web(d)).getLastLoadedUrl());
            // Closing from a back page ends the dialog with complete order and no notice, once for
            // each row.
            d.findViewById(R.id.img_close).performClick();
            assertFalse(d.isShowing());
            System.clearProperty(setting[0]);
        }
        assertEquals(Arrays.asList("2,0,complete order", "2,0,complete order", "2,0,complete order"), got);
    }

    @Test
    public void unionpayAndPayController() throws Exception {
        server = new PayServer();
        System.setProperty("dh.pay.server", server.url());
        // Unionpay reports failure with the order data echoed until Billing marks it as paying.
        UnionpayChannel.getInstance().pay(activity, "u1", cb);
        Billing.setPaying("unionpay", true);
        UnionpayChannel.getInstance().pay(activity, "u2", cb);
        assertEquals(Arrays.asList("2,1,u1", "2,0,u2"), got);
        got.clear();
        Billing.setPaying("wechat", true);
        for (String channel : new String[] {"xqtweixin", "weixinpay", "unionpay"}) {
            // init gives each channel the order id DH9, which the WeChat and Unionpay answers
            // return in their JSON; xqtweixin fails and echoes the order data o.
            PayController.init(channel, "DH9");
            PayController.getInstance().pay(activity, "o", cb);
            Await.until(() -> !got.isEmpty());
            assertEquals(channel.equals("xqtweixin") ? "2,1,o" : "2,1,{\"Result\":0,\"orderId\":\"DH9\"}",
                    got.remove(0));
        }
    }
}
