package com.dh.paysdk.pay;

final class WeixinPayRunnable implements Runnable {
    private final String url2;
    private final int resultCode;
    private final String url1;
    private WeixinPayCallback outer;

    WeixinPayRunnable(WeixinPayCallback weixinPayCallback, int resultCode, String url1, String url2) {
        outer = weixinPayCallback;
        this.resultCode = resultCode;
        this.url1 = url1;
        this.url2 = url2;
    }

    @Override
    public final void run() {
        if (resultCode == 0) {
            outer.controller.showPayUrl(url1);
        } else {
            outer.controller.showPayUrl(url2);
        }
    }
}
