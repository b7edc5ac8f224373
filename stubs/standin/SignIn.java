/*
 * Stand-in for the QQ, WeChat, Weibo and KD sign-in SDKs (sign-in services are not rebuilt here).
 * A service signs in only the account that a test's own call gave it; otherwise the user cancels.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SignIn {

    public interface Listener {
        void onSignedIn(String openId, String accessToken);

        void onFailed(String reason);
    }

    private static final Map<String, String> accounts = new ConcurrentHashMap<String, String>();

    private SignIn() {
    }

    /** For tests: the account that service signs in from now on, or none when openId is null. */
    public static void setAccount(String service, String openId) {
        if (openId == null) {
            accounts.remove(service);
        } else {
            accounts.put(service, openId);
        }
    }

    public static void authorize(String service, Listener listener) {
        String openId = accounts.get(service);
        if (openId == null) {
            listener.onFailed(service + ": user cancel");
        } else {
            listener.onSignedIn(openId, service + "-" + Integer.toHexString((openId + System.nanoTime()).hashCode()));
        }
    }
}
