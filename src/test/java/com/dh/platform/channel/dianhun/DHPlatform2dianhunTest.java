/*
 * For QQ, WeChat and Weibo, the test calls the matching JavaScriptInterface login twice from the
 * page's side. While no account is signed in, the login dialog stays open and reports nothing.
 * After SignIn sets an account, the same call closes the dialog with exactly one 1,0 result. That
 * result carries the account id, the service-prefixed account name, a 32-character sign, a
 * service-prefixed token and a numeric timestamp, and it updates the platform's user info.
 */
package com.dh.platform.channel.dianhun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dh.loginsdk.LoginPage;
import com.dh.loginsdk.web.javascript.JavaScriptInterface;
import com.dh.platform.DHPlatform;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import standin.SignIn;

@RunWith(RobolectricTestRunner.class)
public class DHPlatform2dianhunTest {

    @Test
    public void unionLoginsCloseTheDialogOnlyOnSignIn() throws Exception {
        String[] services = {"qq", "wechat", "weibo"};
        // The cast on each method reference picks the Consumer type for the array.
        Consumer<JavaScriptInterface>[] logins = new Consumer[]{(Consumer<JavaScriptInterface>) JavaScriptInterface::QQLogin,
                (Consumer<JavaScriptInterface>) JavaScriptInterface::WeiXinLogin,
                (Consumer<JavaScriptInterface>) JavaScriptInterface::WeiBoLogin};
        for (int i = 0; i < services.length; i++) {
            LoginPage page = new LoginPage().open();
            Consumer<JavaScriptInterface> login = logins[i];
            LoginPage.fromPage(() -> login.accept(page.js));
            assertTrue(page.dialog.isShowing());
            assertTrue(page.results.isEmpty());
            SignIn.setAccount(services[i], "id" + i);
            LoginPage.fromPage(() -> login.accept(page.js));
            // Clears the account again so the next service starts with nobody signed in.
            SignIn.setAccount(services[i], null);
            assertFalse(page.dialog.isShowing());
            assertEquals(1, page.results.size());
            assertTrue(page.results.get(0).startsWith("1,0,"));
            // substring(4) skips the "1,0," prefix to leave the JSON data.
            JSONObject data = new JSONObject(page.results.get(0).substring(4));
            assertEquals("id" + i, data.getString("accountid"));
            assertEquals(services[i] + "_id" + i, data.getString("account"));
            assertEquals(32, data.getString("sign").length());
            assertTrue(data.getString("token").startsWith(services[i] + "-"));
            assertTrue(data.getString("timestamp").matches("\\d+"));
            assertEquals("id" + i, DHPlatform.getInstance().getSDKCfg().getUserInfo().accountid);
        }
    }
}
