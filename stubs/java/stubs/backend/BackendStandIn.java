/*
 * Stand-in for the business HTTP API that the app reaches through NetworkManager's businessBaseUrl
 * and SiteConfig's bases. A small HTTP server on localhost (com.sun.net.httpserver) that keeps its
 * state in memory and answers in the envelope that rtc.api.netservice.ResponseBody parses:
 * {"code", "msg", "success", "data"}. Each answer is computed from the request and the stored state.
 * This file holds the server and the endpoints that the start and the home screen call; each area
 * adds its own endpoints with endpoint(path, handler). start() also loads the tables and files of the
 * start command's data file (system property start.data).
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStandIn {

    /** Envelope code of an answer that succeeded. */
    public static final int OK = 0;
    /** Envelope code when the request names something that the state does not hold. */
    public static final int NOT_FOUND = 1404;
    /** Envelope code when a required parameter is missing. */
    public static final int BAD_REQUEST = 1400;

    /** One endpoint: computes the data of the answer, or throws Failure for an error envelope. */
    public interface Endpoint {
        Object answer(Request request) throws Failure;
    }

    /** Data that is the whole answer, for hosts that answer without the envelope. */
    public static final class Raw {
        public final Object answer;

        public Raw(Object answer) {
            this.answer = answer;
        }
    }

    /** An answer with a code other than OK. */
    public static final class Failure extends Exception {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: its path, its query and form or JSON body parameters, and its headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, Object> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** The body as it came, for multipart and binary uploads. */
        public byte[] body = new byte[0];

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String string(String name) throws Failure {
            Object value = params.get(name);
            if (value == null || String.valueOf(value).isEmpty()) {
                throw new Failure(BAD_REQUEST, "missing parameter " + name);
            }
            return String.valueOf(value);
        }

        public String optString(String name, String fallback) {
            Object value = params.get(name);
            return value == null ? fallback : String.valueOf(value);
        }

        /** The account the request is made for: that of the Sky session in its session header, or "guest" without one. */
        public String account() {
            String account = stubs.sky.SkyServerStandIn.accountOf(headers.get("windsessionid"));
            return account == null ? "guest" : account;
        }
    }

    private static BackendStandIn running;

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** The state: named tables of rows, each row a JSON object under its key. */
    private final Map<String, Map<String, JSONObject>> tables = new ConcurrentHashMap<>();

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        HomeEndpoints.register(this);
        SearchEndpoints.register(this);
        CertEndpoints.register(this);
        ServicesEndpoints.register(this, server);
        LiveEndpoints.register(this);
        ChatEndpoints.register(this);
        HostEndpoints.register(this);
        CoursewareEndpoints.register(this);
        MeetingEndpoints.register(this);
        FmEndpoints.register(this);
        MediaEndpoints.register(this, server);
        StartEndpoints.register(this);
        LoginEndpoints.register(this);
        CloudEndpoints.register(this);
        BoxEndpoints.register(this);
        AmtgEndpoints.register(this, server);
        BroadcastEndpoints.register(this);
        server.start();
    }

    /**
     * Starts the server once, on the port of the system property midavex.server.port (any free
     * port without it), and points the app at it: midavex.server holds its address.
     */
    public static synchronized BackendStandIn start() throws IOException {
        if (running == null) {
            stubs.stomp.StompRelay.startRelay();
            running = new BackendStandIn(Integer.getInteger("midavex.server.port", 0));
            System.setProperty("midavex.server", running.baseUrl());
            running.load(System.getProperty("start.data"));
        }
        return running;
    }

    /** The state of the start command's data file, when there is one: the rows of its "backend" tables and its "files". */
    private void load(String file) throws IOException {
        if (file == null || file.isEmpty()) {
            return;
        }
        JSONObject data = JSON.parseObject(Files.readString(Path.of(file)), Feature.OrderedField);
        JSONObject tables = data.getJSONObject("backend");
        if (tables != null) {
            tables.forEach((name, rows) -> ((JSONObject) rows).forEach((key, row) -> table(name).put(key, (JSONObject) row)));
        }
        JSONObject files = data.getJSONObject("files");
        if (files != null) {
            files.keySet().forEach(name -> MediaEndpoints.file(this, name, files.getBytes(name)));
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void endpoint(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint registered at a path, to answer a second path with it. */
    public Endpoint endpointAt(String path) {
        return endpoints.get(path);
    }

    public Map<String, JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Request request = new Request(exchange.getRequestMethod(), path);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = read(exchange.getRequestBody());
        String body = new String(request.body, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.isEmpty()) {
            request.params.putAll(JSON.parseObject(body));
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(body, request.params);
        }

        JSONObject envelope = new JSONObject(true);
        int status = 200;
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            status = 404;
            envelope.put("code", NOT_FOUND);
            envelope.put("msg", "no endpoint " + path);
            envelope.put("success", false);
        } else {
            try {
                Object data = endpoint.answer(request);
                if (data instanceof Raw) {
                    envelope = (JSONObject) JSON.toJSON(((Raw) data).answer);
                } else {
                envelope.put("code", OK);
                envelope.put("msg", "success");
                envelope.put("success", true);
                envelope.put("data", data);
                }
            } catch (Failure failure) {
                envelope.put("code", failure.code);
                envelope.put("msg", failure.getMessage());
                envelope.put("success", false);
            }
        }
        byte[] bytes = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        // The app's shared client never retries, and reuses a pooled connection for a GET without
        // checking it; this server drops idle connections after 30 s, so it keeps none alive (nor do
        // the other contexts on this server: the downloads go through the same client).
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, Object> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
