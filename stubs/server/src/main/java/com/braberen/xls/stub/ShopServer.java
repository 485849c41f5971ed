// A stand-in for the shop server that the app calls through app.network.api.ApiService: an HTTP
// server on 127.0.0.1 that answers those endpoints with the app's field names and does the work in
// memory. Tests and the start command run it in their JVM; main() runs it alone.
package com.braberen.xls.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes every request through the one "/" context. The raw path has its leading slashes removed
 * and is matched first against files: message uploads, placeholder product and banner images, the
 * APK, or a pay page for a pending gateway payment. If no file matches, the path is looked up in
 * the handler table that the API classes fill in the static block. A gettoken path that carries
 * account and password as extra segments is turned into params for the plain gettoken handler.
 * Handlers run while holding the Store's monitor. A Fail becomes a "0" answer with its code under
 * HTTP 200, any other runtime error becomes a "500"-coded answer, and an unknown path gets a 404.
 */
public final class ShopServer {
    /** The port of the app's base_url (http://127.0.0.1:8686/). */
    public static final int DEFAULT_PORT = 8686;

    interface Handler { Map<String, Object> handle(Store s, Req r); }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Store STORE = new Store();
    private static HttpServer server;
    private static ExecutorService executor;
    private static int port = DEFAULT_PORT;

    static {
        MemberApi.register(ROUTES);
        ShopApi.register(ROUTES);
        WalletApi.register(ROUTES);
        MessageApi.register(ROUTES);
    }

    private ShopServer() { }

    /** Starts the server on 127.0.0.1:8686; does nothing when it already runs. */
    public static void start() { start(DEFAULT_PORT); }

    /** Starts the server on 127.0.0.1:port; does nothing when it already runs. */
    public static synchronized void start(int port) {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("shop server stand-in: cannot listen on 127.0.0.1:" + port, e);
        }
        ShopServer.port = port;
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", ShopServer::serve);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Restores the data file's state: members, products, carts, orders, wallets ... as at start. */
    public static void reset() {
        synchronized (STORE) {
            STORE.reset();
        }
    }

    /** The verify code last "sent" to this phone (none leaves this machine), or null. */
    public static String lastCode(String phone) {
        synchronized (STORE) {
            return STORE.lastCodes.get(phone);
        }
    }

    /** The server's address, ending in "/". */
    public static String baseUrl() { return "http://127.0.0.1:" + port + "/"; }

    public static void main(String[] args) {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(p);
        System.out.println("[shop-server] shop server stand-in on " + baseUrl()
                + " (demo member 13800000001 / 123456, pay password 123456)");
    }

    // ---- answers ----

    static Map<String, Object> ok(Object resultMessage) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", "1");
        m.put("errorCode", "");
        m.put("resultMessage", resultMessage);
        return m;
    }

    static Map<String, Object> okData(Object data) {
        Map<String, Object> m = ok("操作成功");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", "0");
        m.put("errorCode", code);
        m.put("resultMessage", message);
        return m;
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();

            byte[] file = file(path);
            if (file != null) {
                String type = path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.startsWith("pay/") ? "text/html;charset=UTF-8" : Files.contentType(file);
                send(ex, 200, type, file);
                return;
            }

            Handler h = ROUTES.get(path);
            if (h == null && path.startsWith("mobileLogin/api/gettoken/")) {
                String[] parts = path.split("/");
                if (parts.length == 5) {
                    params.put("userAccount", decode(parts[3].replace("+", "%2B")));
                    params.put("password", decode(parts[4].replace("+", "%2B")));
                    h = ROUTES.get("mobileLogin/api/gettoken");
                }
            }
            Map<String, Object> answer;
            int status = 200;
            if (h == null) {
                status = 404;
                answer = fail("404", "接口不存在：" + path);
            } else {
                JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : null;
                try {
                    synchronized (STORE) {
                        answer = h.handle(STORE, new Req(path, params, json));
                    }
                } catch (Fail f) {
                    answer = fail(f.code, f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = fail("500", "服务器错误：" + e);
                }
            }
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A file for the path: an image of the data file or of a posted message, the APK, or a gateway's pay page. */
    private static byte[] file(String path) {
        synchronized (STORE) {
            for (Map.Entry<String, byte[]> e : STORE.uploads.entrySet()) {
                if (path.equals(e.getKey()) || path.endsWith("/" + e.getKey())) return e.getValue();
            }
            for (var p : STORE.data.products) for (String img : p.images) {
                if (path.equals(img) || path.endsWith("/" + img)) return Files.placeholderPng(img);
            }
            for (String img : STORE.data.banners) {
                if (path.equals(img) || path.endsWith("/" + img)) return Files.placeholderPng(img);
            }
            if (path.equals(MemberApi.apkPath(STORE))) return Files.apk(STORE.data.version.versionName);
            if (path.startsWith("pay/") && STORE.pending.containsKey(path.substring(4))) {
                return ("<html><body><p>订单 " + path.substring(4) + "：待支付</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
            return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) m.put(decode(pair), "");
            else m.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
}
