/*
 * Robolectric tests for the BluePay channel singleton DHPlatform2bluepay. Orders come from a
 * PayServer whose address is set in the dh.pay.server property, and Client and BluePay answer with
 * codes that each test sets through their static setters. Callback entries take the form
 * "request,result,data", with request 0 for init, 2 for pay and 3 for exit. The singleton and
 * those statics outlive a test, so tearDown exits the SDK and restores init code 200 and pay
 * answer 603.
 */
package com.dh.platform.channel.bluepay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.bluepay.pay.BluePay;
import com.bluepay.pay.Client;
import com.dh.Await;
import com.dh.callback.IDHSDKCallback;
import com.dh.platform.DHPlatform;
import com.dh.platform.entities.DHPlatformPayInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class DHPlatform2bluepayTest {
    /**
     * The same instance in every test, which is why tearDown calls exit.
     */
    private final DHPlatform2bluepay sdk = DHPlatform2bluepay.getInstance();
    private final List<String> results = new ArrayList<>();
    private final IDHSDKCallback cb = (requestCode, resultCode, data) -> results.add(requestCode + "," + resultCode + "," + data);
    private Activity activity;
    private PayServer server;

    @Before
    public void setUp() throws Exception {
        server = new PayServer();
        System.setProperty("dh.pay.server", server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        sdk.exit(activity, cb);
        server.stop();
        System.clearProperty("dh.pay.server");
        Client.setInitCode("200");
        BluePay.setPayAnswer(603, "");
    }

    /**
     * Every check reads only the newest entry; this throws if no result has arrived yet.
     */
    private String last() {
        return results.get(results.size() - 1);
    }

    private void pay(String currency, int price) {
        DHPlatformPayInfo info = new DHPlatformPayInfo();
        info.setCurrency(currency);
        info.setPrice(price);
        info.setProName("Gems");
        sdk.pay(activity, info, cb);
    }

    /**
     * The init answer is checked right after initPay, so it must reach the callback before initPay
     * returns.
     */
    private void init(String code, String result) {
        Client.setInitCode(code);
        sdk.initPay(activity, cb);
        assertEquals(result, last());
    }

    @Test
    public void payInIdrShowsResultAndReportsOnOkOrBack() throws Exception {
        // Account A7 becomes the customer id shown in the payment message.
        DHPlatform.getInstance().getSDKCfg().setUserInfo(new JSONObject("{\"accountid\":\"A7\"}"));
        pay("IDR", 15000);
        assertEquals("2,1,init fail", last());
        // Landscape is cleared first, so the assertion after init shows that init sets it.
        BluePay.setLandscape(false);
        init("200", "0,0,User Login Success!");
        assertTrue(BluePay.isLandscape());
        // Exit reports 3,0 and undoes init, so the next payment fails again with init fail.
        sdk.exit(activity, cb);
        assertEquals("3,0,exit game", last());
        pay("IDR", 15000);
        assertEquals("2,1,init fail", last());
        init("200", "0,0,User Login Success!");
        // Codes and titles match by index; only 200 reports result 0, and only 201 gets offline
        // code OC9 appended.
        int[] codes = {200, 201, 603, 500};
        String[] titles = {"Success", "Request success,in progressing...", "User cancel", "Fail"};
        for (int i = 0; i < codes.length; i++) {
            BluePay.setPayAnswer(codes[i], i == 1 ? "OC9" : "");
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            pay("IDR", 15000);
            // The dialog appears after the order request completes, so the test waits until the
            // newest dialog differs from the one before.
            Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            String text = shadowOf(d).getMessage().toString();
            assertEquals(titles[i], shadowOf(d).getTitle());
            // the failing pays above requested no order: the first one here is DH1
            assertTrue(text, text.contains("message:A7 paying IDR 15000, transaction DH" + (i + 1)));
            assertTrue(text.contains("prop's name :Gems price:15000"));
            assertEquals(i == 1, text.endsWith(", OC9. please go to bluepay to finish this payment"));
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The report is queued on the main looper, so it arrives only after the looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2," + (i == 0 ? 0 : 1) + "," + text, last());
        }
        // closing the result dialog with back reports the payment as OK does
        BluePay.setPayAnswer(200, "");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        pay("IDR", 15000);
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last(), last().startsWith("2,0,result code:200"));
    }

    @Test
    public void failedInitAndPayFailures() {
        // Code 404 fails the login, and a payment after it still gets init fail.
        init("404", "0,1,User Login Failed!");
        pay("IDR", 15000);
        assertEquals("2,1,init fail", last());
        // Other refusal codes quote both the code and the description, here 7 and init refused.
        init("7", "0,1,Fail! The code is:7 desc is:init refused");
        init("200", "0,0,User Login Success!");
        pay("USD", 15000);
        Await.until(() -> "2,1,USD is not supported currently".equals(last()));
        // A price of 0 makes the server answer {"result":3}, which the channel quotes as request
        // order failed.
        pay("IDR", 0);
        Await.until(() -> "2,1,request order failed:{\"result\":3}".equals(last()));
    }
}
