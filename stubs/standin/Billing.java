/*
 * Stand-in for the WeChat pay, XQT WeChat pay and UnionPay billing SDKs (billing services are not
 * rebuilt here). Every payment is unpaid unless a test's own call says that service pays.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Billing {

    private static final Map<String, Boolean> paying = new ConcurrentHashMap<String, Boolean>();

    private Billing() {
    }

    /** For tests: whether service pays the orders it is given from now on. */
    public static void setPaying(String service, boolean pays) {
        paying.put(service, pays);
    }

    /** True when service paid order; an empty order is never paid. */
    public static boolean pay(String service, String order) {
        return order != null && !order.isEmpty() && Boolean.TRUE.equals(paying.get(service));
    }
}
