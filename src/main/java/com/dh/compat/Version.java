/*
 * Holds the SDK's version string as one constant; the class has no instances.
 */
package com.dh.compat;

public final class Version {
    public static final String VER = "3.0.0";

    private Version() {
    }
}
