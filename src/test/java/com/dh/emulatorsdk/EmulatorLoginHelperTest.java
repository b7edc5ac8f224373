/*
 * Checks that the login page's bridge calls to the emulator hosts come back to the page as
 * JavaScript. Answers come first from the host on 30014, then from the one on 40014 after the
 * first has stopped, and the page gets onEmulatorFailure once neither host is running.
 */
package com.dh.emulatorsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dh.Await;
import com.dh.loginsdk.LoginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.EmulatorHost;

@RunWith(RobolectricTestRunner.class)
public class EmulatorLoginHelperTest {

    private static void awaitPage(ShadowWebView web, String call) {
        // Results reach the page by loading a javascript: URL, so the test waits until the last
        // loaded URL starts with the expected call.
        Await.until(() -> web.getLastLoadedUrl().startsWith("javascript:" + call));
    }

    @Test
    public void emulatorHostAnswersReachThePage() throws Exception {
        LoginPage page = new LoginPage().open();
        ShadowWebView web = shadowOf(page.web);
        EmulatorHost main = new EmulatorHost(30014, "p0", "p1");
        try {
            page.js.getOnLinePlayer();
            awaitPage(web, "onEmulatorResult(");
            // The quotes are escaped because the JSON answer is embedded as a quoted string
            // argument of the JavaScript call.
            assertTrue(web.getLastLoadedUrl().contains("\\\"players\\\":[\\\"p0\\\",\\\"p1\\\"]"));
            page.js.getPlayerSession(1);
            awaitPage(web, "onEmulatorResult(\"{\\\"num\\\":1,\\\"player\\\":\\\"p1\\\",\\\"session\\\":");
        } finally {
            main.stop();
        }
        EmulatorHost backup = new EmulatorHost(40014, "b0");
        try {
            page.js.getPlayerSession(0);
            awaitPage(web, "onEmulatorResult(\"{\\\"num\\\":0,\\\"player\\\":\\\"b0\\\"");
        } finally {
            backup.stop();
        }
        page.js.getOnLinePlayer();
        // With both hosts stopped, the page receives onEmulatorFailure with code 0.
        awaitPage(web, "onEmulatorFailure(0, ");
    }
}
