/*
 * Tests two login paths of the login dialog's bridge, each called on a separate thread as the page
 * does. Quick tjl login logs in, closes the dialog and lists the account. kd login only logs in
 * once the kd sign-in service has an account.
 */
package com.dh.loginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dh.platform.messages.StatusMessages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.SignIn;

@RunWith(RobolectricTestRunner.class)
public class DHLoginSDKHelperTest {

    @After
    public void signOut() {
        // Clears the kd account after each test, so the next test starts with kd signed out.
        SignIn.setAccount("kd", null);
    }

    @Test
    public void quickTjlLoginLogsInAndIsListed() throws Exception {
        LoginPage page = new LoginPage().open();
        assertEquals("", page.js.getTjlAccounts());
        LoginPage.fromPage(() -> page.js.quickTjlLogin("tjl1"));
        assertFalse(page.dialog.isShowing());
        // The first result must be request 1, result 0 and login JSON with the account repeated as
        // accountid and account, plus a token of word characters.
        assertTrue(page.results.get(0), page.results.get(0).matches("1,0,\\{\"accountid\":\"tjl1\",\"account\":\"tjl1\","
                + "\"token\":\"\\w+\",\"logintype\":\"" + StatusMessages.loginTypeQuickTjl + "\".*"));
        assertEquals("[\"tjl1\"]", page.js.getTjlAccounts());
    }

    @Test
    public void kdLoginLogsInOnlyWhenKdSignsIn() throws Exception {
        LoginPage page = new LoginPage().open();
        LoginPage.fromPage(page.js::kdLogin);
        // With no kd account, sign-in fails: a toast shows the reason and the dialog stays open,
        // and no result reaches the game, as the later size check of 1 proves.
        assertEquals("kd: user cancel", ShadowToast.getTextOfLatestToast());
        assertTrue(page.dialog.isShowing());
        SignIn.setAccount("kd", "k7");
        LoginPage.fromPage(page.js::kdLogin);
        assertFalse(page.dialog.isShowing());
        assertEquals(1, page.results.size());
        // The account takes the form service, underscore, open id, while accountid is the bare
        // open id.
        assertTrue(page.results.get(0).matches("1,0,\\{\"accountid\":\"k7\",\"account\":\"kd_k7\",.*\"logintype\":\""
                + StatusMessages.loginTypeKd + "\".*"));
    }
}
