/*
 * Stand-in for the platform's server, which can't be had here: login bind (ThreeLogin/index), order
 * events (Pay/orderEvent), activation and deviceActivation, over HTTP on 127.0.0.1:80 and HTTPS on
 * 127.0.0.1:443 (key store from the system property platform.server.keystore). The hosts file
 * stubs/hosts points the app's own URLs here. It answers from the request, code 2000 on success,
 * and logs each request it answered (tag "PlatformServer": route, body and answer).
 */
package platform.server;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PlatformServer {
    public static final String TAG = "PlatformServer";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    private static final String[] ORDER_FIELDS = {"order_id", "cp_order_id", "product_id", "price", "status"};

    private static boolean started;
    private static final Map<String, String> mids = new HashMap<>();
    private static int nextMid = 100001;

    /**
     * Starts both listeners once per process.
     */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", PlatformServer::handle);
        http.start();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("platform.server.keystore"))) {
            keyStore.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", PlatformServer::handle);
        https.start();
        started = true;
    }

    /**
     * "/ThreeLogin/index" and "/api.php?s=ThreeLogin/index&..." are both the route "ThreeLogin/index".
     */
    private static String route(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if ("/api.php".equals(path) && query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("s=")) {
                    return URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
                }
            }
        }
        return path.substring(1);
    }

    private static void handle(HttpExchange exchange) {
        try {
            String route = route(exchange);
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            JSONObject answer;
            switch (route) {
                case "ThreeLogin/index":
                    answer = bind(body);
                    break;
                case "Pay/orderEvent":
                    answer = orderEvent(body);
                    break;
                case "activation":
                case "deviceActivation":
                    answer = result(2000, "ok");
                    break;
                default:
                    answer = result(4004, "no such route: " + route);
            }
            Log.i(TAG, route + " " + text + " -> " + answer);
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            Log.e(TAG, "can't answer " + exchange.getRequestURI(), e);
            exchange.close();
        }
    }

    private static JSONObject result(int code, String message) throws Exception {
        return new JSONObject().put("code", code).put("codemsg", message);
    }

    /**
     * The same channel user always binds to the same mid; each bind gets a new token.
     */
    private static JSONObject bind(JSONObject body) throws Exception {
        String token = body.optString("token");
        JSONObject ext = new JSONObject(body.optString("ext", "{}"));
        String userId = ext.optString("userid");
        if (token.isEmpty() || userId.isEmpty()) {
            return result(4001, "token or user id missing");
        }
        String mid;
        synchronized (mids) {
            mid = mids.get(userId);
            if (mid == null) {
                mid = String.valueOf(nextMid++);
                mids.put(userId, mid);
            }
        }
        JSONObject data = new JSONObject()
                .put("mid", mid)
                .put("token", UUID.randomUUID().toString())
                .put("username", "u" + mid)
                .put("cid", userId)
                .put("cname", "玩家" + mid)
                .put("chead", "");
        return result(2000, "ok").put("data", data);
    }

    private static JSONObject orderEvent(JSONObject body) throws Exception {
        for (String field : ORDER_FIELDS) {
            if (body.optString(field).isEmpty()) {
                return result(4002, field + " missing");
            }
        }
        return result(2000, "ok");
    }
}
