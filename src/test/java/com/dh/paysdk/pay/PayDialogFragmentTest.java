/*
 * Drives PayDialogFragment, the list of pay channels built from PayItem rows, against a PayServer.
 * show writes a 4×4 PNG to a temporary file as each row's image, opens the fragment, and runs the
 * pending transaction and the main looper so the list is laid out. pick clicks a row and waits for
 * the next "op,code,text" result. The tests cover a picked channel ordering, paying and closing,
 * the three cancel paths, and failures that keep the list open.
 */
package com.dh.paysdk.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dh.Await;
import com.dh.paysdk.entities.PayItem;
import com.selrodex.zhl.dianhun.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Billing;
import standin.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayDialogFragmentTest {

    private static final String INFO = "{\"price\":1,\"cporderid\":\"g1\",\"paychannel\":\"x\"}";
    private PayServer server;
    private Activity activity;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new PayServer();
        System.setProperty("dh.pay.server", server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dh.pay.server");
        Billing.setPaying("unionpay", false);
    }

    private PayDialogFragment show(String payInfo, String... cmds) throws Exception {
        // A file: URI to a real PNG lets each row's image load, and
        // pickedChannelPaysOrderAndCloses waits for that load.
        File png = File.createTempFile("pay", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<PayItem> items = new ArrayList<>();
        for (String cmd : cmds) {
            PayItem item = new PayItem();
            item.cmd = cmd;
            item.payname = "name" + cmd;
            item.info = "info" + cmd;
            item.imgurl = png.toURI().toString();
            items.add(item);
        }
        PayDialogFragment fragment = PayDialogFragment.newInstance(payInfo, items);
        fragment.setCallback((op, code, text) -> results.add(op + "," + code + "," + text));
        fragment.showDialog(activity.getFragmentManager(), "pay");
        // executePendingTransactions makes the fragment and its dialog exist before the looper is
        // idled and the list is read.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private ListView list(PayDialogFragment fragment) {
        return fragment.getDialog().findViewById(R.id.dh_paylist);
    }

    private String pick(PayDialogFragment fragment, int row) {
        int n = results.size();
        // Row indexes follow the order of the cmds given to show.
        list(fragment).getChildAt(row).performClick();
        Await.until(() -> results.size() > n);
        return results.get(n);
    }

    @Test
    public void pickedChannelPaysOrderAndCloses() throws Exception {
        PayDialogFragment fragment = show(INFO, "4", "5");
        ListView list = list(fragment);
        assertEquals(2, list.getChildCount());
        assertEquals("name5", ((TextView) list.getChildAt(1).findViewById(R.id.dh_payitem_title)).getText());
        assertEquals("info5", ((TextView) list.getChildAt(1).findViewById(R.id.dh_payitem_desc)).getText());
        ImageView image = list.getChildAt(1).findViewById(R.id.dh_payitem_img);
        // The image loads in the background, so the test waits until the row has a drawable.
        Await.until(() -> image.getDrawable() != null);
        Billing.setPaying("unionpay", true);
        // Row 1 is cmd 5; with unionpay billing on, paying it succeeds with order DH1.
        assertEquals("2,0,{\"Result\":1,\"orderId\":\"DH1\"}", pick(fragment, 1));
        JSONObject request = new JSONObject(server.orderRequests.get(0));
        // INFO's paychannel is "x", yet the order request carries "" and the picked row's cmd, so
        // the row decides the channel.
        assertEquals("", request.getString("paychannel"));
        assertEquals("5", request.getString("cmd"));
        assertEquals("g1", request.getString("cporderid"));
        // A successful payment dismisses the fragment.
        assertFalse(fragment.isAdded());
        fragment = show(INFO, "5");
        // A second order for the same game order id g1 is refused as "already payed", and the list
        // stays open.
        assertEquals("2,1,already payed", pick(fragment, 0));
        assertTrue(fragment.getDialog().isShowing());
    }

    @Test
    public void cancelReportsUserCancel() throws Exception {
        PayDialogFragment fragment = show(INFO, "5");
        // The cancel button, a click on the container and back each dismiss the fragment and
        // report (2, 1, "user cancel").
        fragment.getDialog().findViewById(R.id.dh_paylist_btn).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertFalse(fragment.isAdded());
        fragment = show(INFO, "5");
        fragment.getDialog().findViewById(R.id.dh_paylist_container).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertFalse(fragment.isAdded());
        show(INFO, "5").getDialog().onBackPressed();
        // Idling lets the result of the back dismissal arrive before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[2,1,user cancel, 2,1,user cancel, 2,1,user cancel]", results.toString());
    }

    @Test
    public void failuresKeepListOpen() throws Exception {
        PayDialogFragment fragment = show(INFO, "-1", "9", "5");
        // cmd -1 fails as "server busy, try later" without sending an order request.
        assertEquals("2,1,server busy, try later", pick(fragment, 0));
        assertTrue(server.orderRequests.isEmpty());
        // cmd 9 fails with "no result type defined".
        assertEquals("2,1,no result type defined", pick(fragment, 1));
        System.setProperty("dh.pay.server", server.url() + "/sdk/index.aspx?");
        // An HTML answer fails with the JSON parser's "Value <html>..." message, and the list
        // stays open.
        assertTrue(pick(fragment, 2).startsWith("2,1,Value <html>"));
        assertTrue(fragment.getDialog().isShowing());
        System.setProperty("dh.pay.server", server.url());
        // A price of 0 is refused as "invalid pay params".
        assertEquals("2,1,invalid pay params", pick(show("{\"price\":0}", "5"), 0));
        // Pay info that isn't JSON gets an HTTP 400 from the server, reported with the HTTP
        // library's Throwable, errorNo and strMsg.
        assertEquals("2,1,Throwable: java.io.IOException: HTTP 400, errorNo: 400, strMsg: HTTP 400",
                pick(show("not json", "5"), 0));
    }
}
