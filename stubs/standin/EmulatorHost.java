/*
 * Stand-in for the emulator host service (the real one runs on the machine that hosts the
 * emulator): a plain HTTP server on loopback that runs start on the port they name. It knows the
 * players it was started with and gives each a session of its own.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class EmulatorHost {

    private final HttpServer server;
    private final String[] players;
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

    public EmulatorHost(int port, String... players) throws IOException {
        this.players = players;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/OnlinePlayer", this::onlinePlayer);
        server.createContext("/Session", this::session);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void onlinePlayer(HttpExchange exchange) throws IOException {
        try {
            answer(exchange, 200, new JSONObject().put("count", players.length).put("players", new JSONArray(players)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The session of player num (form field), 404 when there is no such player. */
    private void session(HttpExchange exchange) throws IOException {
        String field = PayServer.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("num");
        int num = field == null ? -1 : Integer.parseInt(field);
        if (num < 0 || num >= players.length) {
            answer(exchange, 404, "no player " + num);
            return;
        }
        String player = players[num];
        String session = sessions.computeIfAbsent(player, p -> UUID.randomUUID().toString());
        try {
            answer(exchange, 200, new JSONObject().put("num", num).put("player", player).put("session", session).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
