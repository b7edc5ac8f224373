/*
 * Stand-in for BluePay's ClientHelper (the BluePay billing SDK is not rebuilt here).
 */
package com.bluepay.pay;

import java.util.concurrent.atomic.AtomicLong;

public final class ClientHelper {

    private static final AtomicLong next = new AtomicLong(System.currentTimeMillis());

    private ClientHelper() {
    }

    /** A transaction id not given out before in this process. */
    public static String generateTid() {
        return "BP" + next.incrementAndGet();
    }
}
