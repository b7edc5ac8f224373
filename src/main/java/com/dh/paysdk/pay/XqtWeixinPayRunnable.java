package com.dh.paysdk.pay;

final class XqtWeixinPayRunnable implements Runnable {
    private final String failure;
    private final String success;
    private final int resultCode;
    private XqtWeixinPayCallback outer;

    XqtWeixinPayRunnable(XqtWeixinPayCallback out, int resultCode, String url1, String url2) {
        this.outer = out;
        this.resultCode = resultCode;
        this.success = url1;
        this.failure = url2;
    }

    @Override
    public final void run() {
        if (resultCode == 0) {
            outer.controller.showPayUrl(success);
        } else {
            outer.controller.showPayUrl(failure);
        }
    }
}
