/*
 * Stand-in for BluePay's init callback (the BluePay billing SDK is not rebuilt here).
 */
package com.bluepay.interfaceClass;

public interface BlueInitCallback {
    void initComplete(String loginResult, String resultDesc);
}
