package com.dh.loginsdk.web;

import net.tsz.afinal.http.AjaxParams;

/** Form parameters posted to a page (put, then getParamString for the body). */
public class RequestParams extends AjaxParams {
}
