/*
 * Keeps one process-wide DHPlatform whose SDKCfg holds the account of the last login and turns a
 * DHPlatformPayInfo into an order request to the pay server. setUserInfo has to run before
 * requestOrder for the order to carry a real accountid; until then the accountid is the empty
 * string of a fresh UserInfo. requestOrder posts the order as JSON through PayRequester to the pay
 * API's action URL and maps the answer onto OrderCallback. Result 1 gives a DHTransData with the
 * order id; any other result, a body that isn't JSON, or an HTTP failure calls onFailed.
 */
package com.dh.platform;

import android.app.Activity;

import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.support.http.PayRequestCallback;
import com.dh.paysdk.support.http.PayRequester;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.dh.platform.entities.DHTransData;
import com.dh.platform.order.OrderCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** The platform's configuration: the signed-in user and the order requests to the pay server. */
public final class DHPlatform {

    private static final DHPlatform INSTANCE = new DHPlatform();

    private final SDKCfg sdkCfg = new SDKCfg();

    private DHPlatform() {
    }

    public static DHPlatform getInstance() {
        return INSTANCE;
    }

    public SDKCfg getSDKCfg() {
        return sdkCfg;
    }

    public static final class UserInfo {
        public String accountid = "";
    }

    public static final class SDKCfg {

        /**
         * volatile makes a UserInfo set on one thread visible to requestOrder on any other.
         * setUserInfo always swaps in a whole new object and never changes the current one.
         */
        private volatile UserInfo userInfo = new UserInfo();

        /** The account that last logged in. */
        public UserInfo getUserInfo() {
            return userInfo;
        }

        /** Keeps the account of a login result (its accountid). */
        public void setUserInfo(JSONObject login) {
            UserInfo user = new UserInfo();
            // optString with no fallback yields "" when the login JSON has no accountid, so the
            // stored accountid is never null.
            user.accountid = login.optString("accountid");
            userInfo = user;
        }

        /** Asks the pay server for an order for payInfo; result 1 gives its order id. */
        public void requestOrder(Activity activity, DHPlatformPayInfo payInfo, final OrderCallback callback) {
            JSONObject order = new JSONObject();
            try {
                // A null getter value, such as no currency set, doesn't fail here, because
                // org.json's put drops the key when the value is null.
                order.put("accountid", userInfo.accountid).put("price", payInfo.getPrice())
                        .put("proName", payInfo.getProName()).put("currency", payInfo.getCurrency())
                        .put("sdk_memo", payInfo.getSdk_memo());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            PayRequester.request(activity, DHPaySDKHelper.getInstance().getPayAPIListInfo().getSdkcp_actionurl(),
                    order.toString(), new PayRequestCallback(activity) {
                        @Override
                        public void onResponse(String content) {
                            super.onResponse(content);
                            try {
                                JSONObject answer = new JSONObject(content);
                                // optInt gives 0 when result is missing or not a number, so such
                                // an answer goes to onFailed(0, body). Example:
                                // {"result":1,"orderid":"DH1"} gives dhorder "DH1", while
                                // {"result":3} gives onFailed(3, body).
                                int result = answer.optInt("result");
                                if (result == 1) {
                                    DHTransData transData = new DHTransData();
                                    transData.dhorder = answer.optString("orderid");
                                    callback.onResult(transData);
                                } else {
                                    callback.onFailed(result, content);
                                }
                            } catch (JSONException e) {
                                // An answer that isn't JSON reports code -1 with the parser's
                                // message instead of the body.
                                callback.onFailed(-1, e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            // A transport failure passes the HTTP library's error number and
                            // message straight to the order callback.
                            callback.onFailed(errorNo, strMsg);
                        }
                    });
        }
    }
}
