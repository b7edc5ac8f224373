/*
 * Runs PayController against a PayServer whose URL is passed through the dh.pay.server system
 * property, with Billing and PayTask deciding whether each channel's payment succeeds. The first
 * pay helper asks the server for an order through PayRequester and pays it. The second pays a
 * known order id and waits for the next result, recorded as "op,code,text". The tests check that a
 * paid order is confirmed to the server, that each channel name reaches its payer, and that a bad
 * answer or no network fails without a confirmation.
 */
package com.dh.paysdk.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;

import com.alipay.sdk.app.PayTask;
import com.dh.Await;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.support.http.PayRequestCallback;
import com.dh.paysdk.support.http.PayRequester;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Billing;
import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayControllerTest {

    private PayServer server;
    private Activity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new PayServer();
        // Points the SDK's pay URLs at this server; tearDown clears the property so no test
        // inherits it.
        System.setProperty("dh.pay.server", server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dh.pay.server");
        // Turns billing off for every channel used here and restores PayTask's status to "6001",
        // which the alipay case in routesToEachChannel expects.
        for (String s : new String[] {"unionpay", "xqtweixin", "wechat"}) Billing.setPaying(s, false);
        PayTask.setResultStatus("6001");
    }

    /** Creates an order for cmd on the server and pays it through channel; returns the last result. */
    private String pay(String channel, int cmd) throws Exception {
        String[] order = new String[1];
        // The body's cmd and cporderid both carry the cmd number; the answer's orderid and data
        // feed the payment.
        PayRequester.request(activity, DHPaySDKHelper.getInstance().getPayAPIListInfo().getSdkcp_actionurl(),
                "{\"cmd\":" + cmd + ",\"price\":1,\"cporderid\":" + cmd + "}", new PayRequestCallback(activity) {
                    @Override
                    public void onResponse(String content) {
                        order[0] = content;
                    }
                });
        Await.until(() -> order[0] != null);
        JSONObject json = new JSONObject(order[0]);
        return pay(channel, json.getString("orderid"), json.getString("data"));
    }

    private String pay(String channel, String orderId, String data) {
        // Remembering the size lets one test pay several times and take only the new result.
        int n = results.size();
        PayController.init(channel, orderId);
        PayController.getInstance().pay(activity, data, (op, code, text) -> results.add(op + "," + code + "," + text));
        Await.until(() -> results.size() > n);
        return results.get(n);
    }

    @Test
    public void paidOrderIsConfirmed() throws Exception {
        Billing.setPaying("unionpay", true);
        // Paying a fresh order gives result 0 with Result 1 and order DH1, and the server gets one
        // order callback for DH1.
        assertEquals("2,0,{\"Result\":1,\"orderId\":\"DH1\"}", pay("unionpay", 5));
        assertEquals("[DH1]", server.orderCallbacks.toString());
        // Paying DH1 again while billing still succeeds gives result 1 with Result 2; by the end
        // of the test the server has two callbacks.
        assertEquals("2,1,{\"Result\":2,\"orderId\":\"DH1\"}", pay("unionpay", "DH1", "x"));
        Billing.setPaying("unionpay", false);
        // When billing fails, the result carries back the data it was given ("x").
        assertEquals("2,1,x", pay("unionpay", "DH1", "x"));
        // An unknown channel name fails with "no channel type defined".
        assertEquals("2,1,no channel type defined", pay("bluepay", "DH1", "x"));
        assertEquals(2, server.orderCallbacks.size());
    }

    @Test
    public void routesToEachChannel() throws Exception {
        Billing.setPaying("xqtweixin", true);
        assertTrue(pay("xqtweixin", 2).startsWith("2,0,{\"Result\":1"));
        Billing.setPaying("wechat", true);
        // The channel name weixinpay pays through the "wechat" billing.
        assertTrue(pay("weixinpay", 3).startsWith("2,0,{\"Result\":1"));
        // alipay goes through PayTask, whose status comes back as resultStatus={...} with result
        // 1.
        assertTrue(pay("alipay", 1).startsWith("2,1,resultStatus={6001}"));
        PayController.init("tenpay", "DH9");
        // tenpay shows a dialog for the given URL instead of reporting a result, so no callback is
        // passed.
        PayController.getInstance().pay(activity, server.url() + "/sdk/index.aspx", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Only the two successful payments were confirmed, as DH1 and DH2.
        assertEquals("[DH1, DH2]", server.orderCallbacks.toString());
    }

    @Test
    public void badAnswerOrNoNetworkFails() throws Exception {
        Billing.setPaying("unionpay", true);
        // With the server URL changed this way, the answer is the server's HTML page, so the
        // payment fails with that body as its text.
        System.setProperty("dh.pay.server", server.url() + "/sdk/index.aspx?");
        assertEquals("2,1,<html><body>pay</body></html>", pay("unionpay", "DH1", "x"));
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Without an active network, the request fails with errorNo -1102 and "no network".
        assertTrue(pay("unionpay", "DH1", "x").matches("2,1,.*errorNo: -1102, strMsg: no network"));
        assertTrue(server.orderCallbacks.isEmpty());
    }
}
