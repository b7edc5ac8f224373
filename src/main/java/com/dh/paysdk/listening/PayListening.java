package com.dh.paysdk.listening;

import com.dh.logsdk.log.Log;
import com.dh.paysdk.entities.PayCallBackInfo;

/** Result of the pay dialog; subclasses act on it, these bodies log it. */
public class PayListening {

    public void OnSuccess(PayCallBackInfo payCallBackInfo) {
        Log.d("PayListening", "success: " + payCallBackInfo.getCallBackType());
    }

    public void OnFailure(int errorno, String msg) {
        Log.d("PayListening", "failure: " + errorno + ", " + msg);
    }
}
