/*
 * Turns the untyped success callback of ResultListening into a String hook, handleSuccess, for
 * subclasses to override; failures are ignored here.
 */
package com.dh.paysdk.listening;

import com.dh.emulatorsdk.listening.ResultListening;

public class PayResultAdapter implements ResultListening {

    @Override
    public void OnSuccess(Object message) {
        // The cast throws ClassCastException if the message is not a String.
        handleSuccess((String) message);
    }

    @Override
    public void OnFailure(int code, String err_msg) {
    }

    public void handleSuccess(String message) {
    }
}
