/*
 * Robolectric tests for MainActivity and its EgretGameEngine. start checks how the loading view
 * sits in the content view, prints the view tree and checks the login dialog's page.
 * sdkResultsReachTheGame sends results straight into DHPlatform2dianhun's callback and checks the
 * engine options, the interface calls, toasts and finishing. callbackActivitiesStart starts the
 * WeChat and Weibo callback activities with their intents and checks that both are declared.
 */
package com.selrodex.zhl.dianhun.zzjb_as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.Await;
import com.dh.platform.channel.dianhun.DHPlatform2dianhun;
import com.selrodex.zhl.dianhun.R;
import com.selrodex.zhl.dianhun.WBShareActivity;
import com.selrodex.zhl.dianhun.wxapi.WXEntryActivity;
import com.umeng.socialize.media.WBShareCallBackActivity;
import com.umeng.weixin.callback.WXCallbackActivity;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's start command: prints what the screen holds. */
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity's first content child must be the engine's view, which also holds the
        // loading view.
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        GameLoadingView loading = (GameLoadingView) activity.gameEngine.getLoadingView();
        assertSame(activity.gameEngine.game_engine_get_view(), content);
        assertSame(content, loading.getParent());
        // Child 2 is the progress bar and child 1 the image; the bar starts at 100.
        ProgressBar bar = (ProgressBar) loading.getChildAt(2);
        assertEquals(100, bar.getProgress());
        assertNotNull(((ImageView) loading.getChildAt(1)).getDrawable());
        assertTrue(bar.getProgressDrawable() instanceof LayerDrawable);

        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        WebView page = login.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.endsWith("/index.html"));
        System.out.println("Screen:");
        print(content, "  ");
        System.out.println("Login dialog showing: " + login.isShowing() + ", page " + url);
        System.out.println("Engine options " + activity.gameEngine.getOptions() + ", calls " + activity.gameEngine.getInterfaceCalls().size());
        // 80.5 shows as 80 because the fraction is dropped.
        loading.onGameZipUpdateProgress(80.5f);
        assertEquals(80, bar.getProgress());
    }

    /**
     * Recurses through view groups, adding two spaces of indent for each level, and shows a
     * TextView's text in quotes and a ProgressBar's value.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + (view instanceof ProgressBar ? " progress " + ((ProgressBar) view).getProgress() : ""));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static void report(int requestCode, int resultCode, String data) {
        // Calls the callback directly, as the SDK would with a result.
        DHPlatform2dianhun.getInstance().mDhsdkCallback.onDHSDKResult(requestCode, resultCode, data);
        Await.until(() -> true);
    }

    /** Each result that the SDK reports, as the login's callback passes it to DHSDKCallback. */
    @Test
    public void sdkResultsReachTheGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EgretGameEngine engine = activity.gameEngine;
        // The login fields map to the uid, uname, sign, token and time options; appid 1001 and
        // channel 2001 do not come from this JSON, and the raw JSON goes to the Login call.
        String login = "{\"accountid\":\"7\",\"account\":\"ann\",\"sign\":\"s\",\"token\":\"t\",\"timestamp\":\"9\"}";
        report(1, 0, login);
        assertEquals("7", engine.getOptions().get("uid"));
        assertEquals("ann", engine.getOptions().get("uname"));
        assertEquals("s", engine.getOptions().get("sign"));
        assertEquals("t", engine.getOptions().get("token"));
        assertEquals("9", engine.getOptions().get("time"));
        assertEquals(1001, engine.getOptions().get("appid"));
        assertEquals(2001, engine.getOptions().get("channel"));
        assertEquals("Login", engine.getInterfaceCalls().get(0)[0]);
        assertEquals(login, engine.getInterfaceCalls().get(0)[1]);

        // A failed payment shows no toast, and a successful one shows the success toast.
        report(2, 1, "no");
        assertEquals(0, ShadowToast.shownToastCount());
        report(2, 0, "ok");
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());

        // Request 4 calls Logout with empty data even though the result code is 1.
        report(4, 1, "");
        assertEquals("Logout", engine.getInterfaceCalls().get(1)[0]);
        assertEquals("", engine.getInterfaceCalls().get(1)[1]);

        report(15, 0, "{\"fileId\":\"f1\"}");
        // Text that is not JSON leaves the file id from the call before, f1.
        report(15, 0, "not json");
        assertEquals("f1", DHSDKCallback.fileId);

        int toasts = ShadowToast.shownToastCount();
        // An unknown request code shows no toast and adds no interface call, so the count stays at
        // 2.
        report(99, 0, "x");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(2, engine.getInterfaceCalls().size());

        // Request 3 finishes the activity only when the result is 0.
        report(3, 1, "");
        assertFalse(activity.isFinishing());
        report(3, 0, "");
        assertTrue(activity.isFinishing());
    }

    /** The callback activities are declared and start on the other app's intent. */
    @Test
    public void callbackActivitiesStart() throws Exception {
        // Each entry activity hands its intent to its callback base class, which keeps it in
        // lastResult; the WeChat entry then finishes.
        Intent wx = new Intent().putExtra("_wxapi_command_type", 1);
        Activity wxEntry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        assertSame(wx, WXCallbackActivity.lastResult);
        assertTrue(wxEntry.isFinishing());
        Intent wb = new Intent().putExtra("_weibo_resp_errcode", 0);
        Robolectric.buildActivity(WBShareActivity.class, wb).setup();
        assertSame(wb, WBShareCallBackActivity.lastResult);
        for (Class<?> type : new Class<?>[]{WXEntryActivity.class, WBShareActivity.class}) {
            // getActivityInfo throws for an activity the manifest does not declare, so this fails
            // for an undeclared one.
            assertNotNull(wxEntry.getPackageManager().getActivityInfo(new android.content.ComponentName(wxEntry, type), 0));
        }
    }
}
