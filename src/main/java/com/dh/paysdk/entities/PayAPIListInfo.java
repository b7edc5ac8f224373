/*
 * Holds the four pay server addresses, which only the constructor sets. DHPaySDKHelper fills them
 * with the chosen server, normal or sandbox, prefixed to each path from its properties.
 */
package com.dh.paysdk.entities;

/** The pay server's addresses. */
public class PayAPIListInfo {

    private String alipay_callback_url;
    private String sdkcp_ordercallback;
    private String actionurl;
    private String sdkcp_actionurl;

    /**
     * Each argument is a full URL, already including the server part.
     */
    public PayAPIListInfo(String alipay_callback_url, String sdkcp_ordercallback, String actionurl,
            String sdkcp_actionurl) {
        this.alipay_callback_url = alipay_callback_url;
        this.sdkcp_ordercallback = sdkcp_ordercallback;
        this.actionurl = actionurl;
        this.sdkcp_actionurl = sdkcp_actionurl;
    }

    public String getAlipay_callback_url() {
        return alipay_callback_url;
    }

    public String getSdkcp_ordercallback() {
        return sdkcp_ordercallback;
    }

    public String getActionurl() {
        return actionurl;
    }

    public String getSdkcp_actionurl() {
        return sdkcp_actionurl;
    }
}
