/*
 * Stand-in for the SDK's pay server (the real one can't be had here): a plain HTTP server on
 * loopback that runs started by tests and the README's start command use. It creates orders from
 * the order requests it gets, confirms them once on the order callback, takes Alipay callbacks
 * and serves a plain pay page.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayServer {

    /** Pay channels by the cmd of the pay list. */
    private static final String[] CHANNELS = {"", "alipay", "xqtweixin", "weixinpay", "tenpay", "unionpay", "bluepay"};

    private final HttpServer server;
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    /** order id -> confirmed by the order callback */
    private final Map<String, Boolean> orders = new ConcurrentHashMap<String, Boolean>();
    /** the game's order id (cporderid) -> our order id */
    private final Map<String, String> gameOrders = new ConcurrentHashMap<String, String>();
    /** the body of each order request, in order */
    public final List<String> orderRequests = new CopyOnWriteArrayList<String>();
    /** the orderId of each order callback, in order */
    public final List<String> orderCallbacks = new CopyOnWriteArrayList<String>();

    public PayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sdkcp/order.aspx", this::order);
        server.createContext("/sdkcp/ordercallback.aspx", this::orderCallback);
        server.createContext("/sdk/alipay_callback.aspx", this::alipayCallback);
        server.createContext("/sdk/index.aspx", exchange -> answer(exchange, 200, "<html><body>pay</body></html>"));
        server.start();
    }

    /** http://127.0.0.1:port, the value for the system property dh.pay.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void order(HttpExchange exchange) throws IOException {
        JSONObject request;
        String text = body(exchange);
        orderRequests.add(text);
        try {
            request = new JSONObject(text);
        } catch (JSONException e) {
            answer(exchange, 400, "bad order request");
            return;
        }
        int cmd = request.optInt("cmd", 0);
        JSONObject reply = new JSONObject();
        try {
            if (cmd < 0 || cmd >= CHANNELS.length) {
                reply.put("msg", "unknown cmd " + request.optString("cmd"));
            } else if (request.optDouble("price", 0) <= 0) {
                reply.put("result", 3);
            } else if (Boolean.TRUE.equals(orders.get(gameOrders.getOrDefault(request.optString("cporderid"), "")))) {
                reply.put("result", 2);
            } else {
                String orderId = "DH" + nextOrder.getAndIncrement();
                orders.put(orderId, false);
                gameOrders.put(request.optString("cporderid"), orderId);
                String info = "out_trade_no=" + orderId + "&total_fee=" + request.optString("price")
                        + "&subject=" + request.optString("proName");
                reply.put("result", 1);
                reply.put("orderid", orderId);
                reply.put("cmdLink", CHANNELS[cmd]);
                reply.put("data", "tenpay".equals(CHANNELS[cmd]) ? url() + "/sdk/index.aspx?orderid=" + orderId
                        : Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        answer(exchange, 200, reply.toString());
    }

    /** Result 1 confirms an order this server created, once; 2 an order confirmed before; 0 any other. */
    private void orderCallback(HttpExchange exchange) throws IOException {
        String orderId = form(body(exchange)).get("orderId");
        orderCallbacks.add(String.valueOf(orderId));
        Boolean confirmed = orderId == null ? null : orders.get(orderId);
        int result = confirmed == null ? 0 : confirmed ? 2 : 1;
        if (result == 1) {
            orders.put(orderId, true);
        }
        answer(exchange, 200, "{\"Result\":" + result + ",\"orderId\":\"" + orderId + "\"}");
    }

    private void alipayCallback(HttpExchange exchange) throws IOException {
        String resultCode = form(body(exchange)).get("resultCode");
        answer(exchange, 200, "<html><body>alipay " + (resultCode == null ? "missing" : "received") + "</body></html>");
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new ConcurrentHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
