package com.dh.paysdk.dialog;

import com.dh.loginsdk.web.RequestParams;

/** Parameters posted to a pay page. */
public class PayParams extends RequestParams {
}
