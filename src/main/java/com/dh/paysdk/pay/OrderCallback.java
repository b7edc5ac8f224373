/*
 * Receives the server's reply to PayController's order confirmation POST and turns it into
 * PayController's success or failure callback. The raw response text is passed through in both
 * cases.
 */
package com.dh.paysdk.pay;

import android.content.Context;

import com.dh.framework.exception.DHException;
import com.dh.paysdk.support.http.PayRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderCallback extends PayRequestCallback {

    private PayController manager;

    OrderCallback(PayController payController, Context context) {
        super(context);
        this.manager = payController;
    }

    @Override
    public final void onResponse(String data) {
        super.onResponse(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            int result = jsonObject.optInt("Result");
            // Only Result equal to 1 counts as success; a missing key gives optInt 0 and so
            // failure.
            if (result == 1) {
                manager.onPaySuccess(data);
            } else {
                manager.onPayFailure(data);
            }
        } catch (JSONException e) {
            // An unparseable body is logged and still reported as a failure, carrying the raw
            // data.
            new DHException(e).log();
            manager.onPayFailure(data);
        }
    }

    @Override
    public final void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // Example: the no-network path yields "Throwable: null, errorNo: -1102, strMsg: no
        // network".
        String data = "Throwable: " + t + ", errorNo: " + errorNo + ", strMsg: " + strMsg;
        manager.onPayFailure(data);
    }
}
