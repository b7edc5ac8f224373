/*
 * Polls a condition for tests and fails the test after 10 seconds. Each round it first drains the
 * Robolectric main looper, so callbacks that background threads posted get to run.
 */
package com.dh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets background work (HTTP, pay threads) finish and its results run on the main looper. */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The test runs on the main thread, so anything posted to it only runs when the looper
            // is idled here; without this the condition would never see those results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                // The 20 ms pause gives background threads time to progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
