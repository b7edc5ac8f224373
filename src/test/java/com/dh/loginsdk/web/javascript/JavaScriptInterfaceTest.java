/*
 * Tests the bridge methods that don't log in. One group is the saved-user list: add, list as JSON
 * with a time stamp, find by id, delete one and delete all. The other is the device and app facts
 * the page asks for: the login config, a stable 32-hex-digit unique value, the SDK version, the
 * screen density, installed-package info and the logout flag.
 */
package com.dh.loginsdk.web.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.dh.loginsdk.DHLoginSDKHelper;
import com.dh.loginsdk.LoginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptInterfaceTest {

    @Test
    public void savedUsers() {
        JavaScriptInterface js = new LoginPage().open().js;
        assertTrue(js.addUser("u1", "ann", "t1"));
        assertTrue(js.addUser("u2", "bob", "t2"));
        // Users are listed in the order they were added, each with a numeric time added by the
        // bridge.
        assertTrue(js.findUser().matches("\\[\\{\"uid\":\"u1\",\"uname\":\"ann\",\"token\":\"t1\",\"time\":\\d+},"
                + "\\{\"uid\":\"u2\",\"uname\":\"bob\",\"token\":\"t2\",\"time\":\\d+}]"));
        assertTrue(js.findUserById("u2").startsWith("{\"uid\":\"u2\",\"uname\":\"bob\""));
        // An unknown id gives an empty string, not null or {}.
        assertEquals("", js.findUserById("u3"));
        js.deleteUser("u1");
        assertTrue(js.findUser().startsWith("[{\"uid\":\"u2\""));
        js.deleteAllUser();
        assertEquals("[]", js.findUser());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void deviceAndAppFacts() {
        LoginPage page = new LoginPage().open();
        JavaScriptInterface js = page.js;
        assertEquals("{\"appId\":1001,\"channelId\":2001,\"appKey\":\"dianhun-app-key\",\"guest\":true,"
                + "\"autoLogin\":false}", js.getLoginConfig());
        assertTrue(js.getUniqueValue().matches("[0-9a-f]{32}"));
        assertEquals(js.getUniqueValue(), js.getUniqueValue());
        assertEquals("3.0.0", js.getSDKVersion());
        assertEquals(2.0f, js.getDensity(), 0f);
        // Before that package is installed, its info is "" and the environment check is false.
        // After installPackage, the info is JSON of its name, version name and version code, and
        // the check is true.
        assertEquals("", js.getAppInfoByPackageName("com.tencent.mm"));
        assertFalse(js.checkWeiXinEnvironment());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.versionName = "8.0.1";
        wx.versionCode = 2001;
        shadowOf(page.activity.getPackageManager()).installPackage(wx);
        assertEquals("{\"packageName\":\"com.tencent.mm\",\"versionName\":\"8.0.1\",\"versionCode\":2001}",
                js.getAppInfoByPackageName("com.tencent.mm"));
        assertTrue(js.checkWeiXinEnvironment());
        assertFalse(js.isLoginOut());
        // isLogout is a static flag, so the test sets it back to false to keep later tests
        // unaffected.
        DHLoginSDKHelper.isLogout = true;
        assertTrue(js.isLoginOut());
        DHLoginSDKHelper.isLogout = false;
    }
}
