/*
 * Tests the login dialog's own controls. The close button and the page's closeWebView each close
 * the dialog and report (1, 1, "user close"). Back, by key or button, steps back in the WebView
 * history while it can and closes the dialog once it cannot. A load error swaps the WebView for a
 * no-data view: its reload button retries the failed URL when a network is up, and its close
 * button ends the login.
 */
package com.dh.loginsdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.dh.loginsdk.LoginPage;
import com.selrodex.zhl.dianhun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LoginWebDialogTest {

    @Test
    public void loginShowsPageAndClosingTellsGame() throws Exception {
        LoginPage page = new LoginPage().open();
        assertTrue(page.dialog.isShowing());
        // On opening, the dialog loads LoginWebDialog.loginPageUrl.
        assertEquals(LoginWebDialog.loginPageUrl, shadowOf(page.web).getLastLoadedUrl());
        page.dialog.findViewById(R.id.img_close).performClick();
        assertFalse(page.dialog.isShowing());
        // Reopening on the same page keeps the earlier result, so the list ends with two closes.
        page.open();
        LoginPage.fromPage(page.js::closeWebView);
        assertFalse(page.dialog.isShowing());
        assertEquals("[1,1,user close, 1,1,user close]", page.results.toString());
    }

    @Test
    public void backGoesBackThenCloses() {
        LoginPage page = new LoginPage().open();
        ShadowWebView web = shadowOf(page.web);
        View back = page.dialog.findViewById(R.id.img_goback);
        web.setCanGoBack(true);
        // With history available, the back key and the back button each call goBack once, which
        // gives the count of 2, and the dialog stays open.
        page.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        back.performClick();
        assertEquals(2, web.getGoBackInvocations());
        assertTrue(page.dialog.isShowing());
        web.setCanGoBack(false);
        back.performClick();
        assertFalse(page.dialog.isShowing());
        // On a freshly opened dialog with no history, the back key closes it just as the button
        // does, adding the second close result.
        page.open().dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(page.dialog.isShowing());
        assertEquals("[1,1,user close, 1,1,user close]", page.results.toString());
    }

    @Test
    public void loadErrorShowsNoDataViewThatReloadsOrCloses() {
        LoginPage page = new LoginPage().open();
        View noData = page.dialog.findViewById(R.id.nodata_view);
        View reload = page.dialog.findViewById(R.id.reload_btn);
        // Simulates a host-lookup failure; the dialog hides the WebView and shows the no-data
        // view.
        shadowOf(page.web).getWebViewClient().onReceivedError(page.web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://fail.example/");
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, page.web.getVisibility());
        reload.performClick();
        // Reload loads the URL that failed, not the login page URL.
        assertEquals("https://fail.example/", shadowOf(page.web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.web.getVisibility());
        assertEquals(View.GONE, noData.getVisibility());
        // A second error, and then removing the active network, makes reload show the no-network
        // toast and load nothing, so the last loaded URL stays the first one.
        shadowOf(page.web).getWebViewClient().onReceivedError(page.web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://fail.example/2");
        shadowOf((ConnectivityManager) page.activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        reload.performClick();
        assertEquals("当前状态为无网络状态，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals("https://fail.example/", shadowOf(page.web).getLastLoadedUrl());
        page.dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(page.dialog.isShowing());
        // Only one result arrives: errors and reloads report nothing, and only the close button
        // does.
        assertEquals("[1,1,user close]", page.results.toString());
    }
}
