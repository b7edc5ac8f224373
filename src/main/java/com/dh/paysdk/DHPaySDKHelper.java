package com.dh.paysdk;

import com.dh.paysdk.entities.PayAPIListInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The pay SDK's settings (payapi.properties beside this class): the pay server (the sandbox one under
 * sdktest) and its addresses.
 */
public final class DHPaySDKHelper {

    private static final DHPaySDKHelper INSTANCE = new DHPaySDKHelper();

    private final Properties settings = new Properties();

    private DHPaySDKHelper() {
        try (InputStream in = DHPaySDKHelper.class.getResourceAsStream("payapi.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DHPaySDKHelper getInstance() {
        return INSTANCE;
    }

    private String setting(String key) {
        return System.getProperty("dh.pay." + key, settings.getProperty(key));
    }

    /** True when the SDK runs against the sandbox pay pages. */
    public boolean isSDKTest() {
        return Boolean.parseBoolean(setting("sdktest"));
    }

    public PayAPIListInfo getPayAPIListInfo() {
        String server = System.getProperty("dh.pay.server", settings.getProperty(isSDKTest() ? "sandbox_server" : "server"));
        return new PayAPIListInfo(server + settings.getProperty("alipay_callback_url"),
                server + settings.getProperty("sdkcp_ordercallback"), server + settings.getProperty("actionurl"),
                server + settings.getProperty("sdkcp_actionurl"));
    }
}
