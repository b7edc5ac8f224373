/*
 * Stand-in for afinal's AjaxCallBack (afinal is not served by a registry): the callback that
 * FinalHttp calls on the main thread with the body or the failure.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
