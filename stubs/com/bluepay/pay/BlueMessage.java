/*
 * Stand-in for BluePay's result message (the BluePay billing SDK is not rebuilt here).
 */
package com.bluepay.pay;

public class BlueMessage {

    private final int code;
    private final String desc;
    private final String propsName;
    private final String price;
    private final String publisher;
    private final String offlinePaymentCode;

    BlueMessage(int code, String desc, String propsName, String price, String publisher, String offlinePaymentCode) {
        this.code = code;
        this.desc = desc;
        this.propsName = propsName;
        this.price = price;
        this.publisher = publisher;
        this.offlinePaymentCode = offlinePaymentCode;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPropsName() {
        return propsName;
    }

    public String getPrice() {
        return price;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getOfflinePaymentCode() {
        return offlinePaymentCode;
    }
}
