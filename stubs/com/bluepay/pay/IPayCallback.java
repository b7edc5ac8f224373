/*
 * Stand-in for BluePay's pay callback (the BluePay billing SDK is not rebuilt here).
 */
package com.bluepay.pay;

import java.io.Serializable;

public abstract class IPayCallback implements Serializable {
    private static final long serialVersionUID = 1L;

    public abstract void onFinished(BlueMessage message);

    /** The transaction id of the payment about to start. */
    public abstract String onPrepared();
}
