package com.dh.platform.entities;

/** What the game pays for: price in the currency's units, product name, and the channel's memo. */
public class DHPlatformPayInfo {

    private String sdk_memo;
    private String currency;
    private int price;
    private String proName;

    public String getSdk_memo() {
        return sdk_memo;
    }

    public void setSdk_memo(String sdk_memo) {
        this.sdk_memo = sdk_memo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
