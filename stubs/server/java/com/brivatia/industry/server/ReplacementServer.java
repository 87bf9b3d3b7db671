/*
 * Replacement of the app's back end, which can't be had: a small working HTTP server on 127.0.0.1 with
 * the app's endpoints under /industrial_engineering_api/, state in memory seeded from server/seed.json.
 * Started by the tests and by the start command; `hostsSetting()` is what they give the app's
 * industry.hosts setting (api.ServerConfig).
 */
package com.brivatia.industry.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ReplacementServer {

    private static final String API = "/industrial_engineering_api/";
    private static ReplacementServer shared;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final Random random = new Random();
    final String base;
    final JsonObject state;
    /** phone -> the last SMS code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** token -> user */
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** the OSS bucket's files, by path */
    final UploadRoutes uploads = new UploadRoutes();
    /** the live chat's socket.io server */
    final ChatServer chat = new ChatServer();

    /** One request: its query parameters, JSON body and, on /auth/ paths, the logged-in user. */
    public static class Request {
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public JsonObject user;

        public String param(String name) {
            return query.getOrDefault(name, "");
        }
    }

    /** A non-200 answer in the app's envelope. */
    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public ReplacementServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/server/seed.json")) {
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            state = JsonParser.parseString(seed).getAsJsonObject();
        }
        new HomeRoutes(this);
        new AccountRoutes(this);
        new ShopRoutes(this);
        new ReportRoutes(this);
        new LiveRoutes(this, chat);
        http.createContext(UploadRoutes.PATH, uploads);
        new DownloadRoutes(this);
        new ActivityRoutes(this);
        new CollectionRoutes(this).type(1, new KnowledgeRoutes(this)::collected).type(3, new QaRoutes(this)::collected);
        new JobsRoutes(this);
        new VideoRoutes(this);
        new MeRoutes(this);
        new SearchRoutes(this);
        http.start();
    }

    /** The server shared by everything in this JVM, started on first use; it also sets industry.hosts. */
    public static synchronized ReplacementServer shared() throws IOException {
        if (shared == null) {
            shared = new ReplacementServer();
            System.setProperty("industry.hosts", shared.hostsSetting());
        }
        return shared;
    }

    /** The industry.hosts setting that points every address the app names at this server. */
    public String hostsSetting() {
        String to = "127.0.0.1:" + http.getAddress().getPort();
        return "203.0.113.10=" + to + ",203.0.113.27=" + to + ",203.0.113.1=" + to + ",203.0.113.27:3000=127.0.0.1:" + chat.port;
    }

    /** The last SMS code sent to a phone, as the server's log shows it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    /** The handler registered for a path so far (null if none). */
    Function<Request, Object> handler(String path) {
        return routes.get(path);
    }

    /** One of the state's lists, as seeded and changed since. */
    public JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    /** Puts an item first in one of the state's lists (newest first). */
    void addFirst(String name, JsonObject item) {
        JsonArray reordered = new JsonArray();
        reordered.add(item);
        reordered.addAll(list(name));
        state.add(name, reordered);
    }

    /** A number the app sent, or `otherwise` when it sent none or no number. */
    static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Takes `price` of the user's points, as addPoints does; 301 when they are short. */
    void spendPoints(JsonObject user, int price, String reason) {
        if (points(user) < price) {
            throw new Failure(301, "积分不足");
        }
        addPoints(user, -price, reason);
    }

    private static int points(JsonObject user) {
        return user.has("points") ? user.get("points").getAsInt() : 0;
    }

    /** Changes the user's points by `change`, with the record "积分明细" lists (the amount; its sign follows the reason). */
    void addPoints(JsonObject user, int change, String reason) {
        user.addProperty("points", points(user) + change);
        if (change == 0) {
            return;
        }
        JsonObject record = new JsonObject();
        record.add("userId", user.get("id"));
        record.addProperty("type", reason);
        record.addProperty("point", String.valueOf(Math.abs(change)));
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list("pointRecords").add(record);
    }

    String newSmsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(exchange, path);
                return;
            }
            JsonObject user = user(exchange.getRequestHeaders().getFirst("token"));
            if (path.contains("/auth/") && user == null) {
                send(exchange, 401, "text/plain", "login required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Function<Request, Object> route = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
            if (route == null) {
                send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request();
            request.user = user;
            parseQuery(exchange.getRequestURI().getRawQuery(), request.query);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.trim().startsWith("{")) {
                request.body = JsonParser.parseString(body).getAsJsonObject();
            } else {
                parseQuery(body, request.query);
            }
            JsonObject envelope = new JsonObject();
            synchronized (this) {
                try {
                    Object data = route.apply(request);
                    envelope.addProperty("code", 200);
                    // the favourites' answers name their result in msg as well
                    envelope.addProperty("msg", path.startsWith(API + "collection/auth/") && data instanceof String
                            ? (String) data : "成功");
                    envelope.add("data", new Gson().toJsonTree(data));
                } catch (Failure failure) {
                    envelope.addProperty("code", failure.code);
                    envelope.addProperty("msg", failure.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject user(String token) {
        return token == null ? null : sessions.get(token);
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/server" + path)) {
            if (in == null) {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", in.readAllBytes());
            }
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
