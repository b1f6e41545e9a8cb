/*
 * Stand-in for Wado's backend (the REST API under /api/v1 that the Retrofit interfaces in
 * model/rest/service declare). It runs in memory on 127.0.0.1 at a free port, keeps what the
 * app sends and answers reads from that store, wrapped as the app's interceptor expects:
 * {"Errno": "0", "Result": ...}; an error answers HTTP 400 with its Errno.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** An endpoint: answers the request with the Result, or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    public static class ApiError extends Exception {
        final int errno;

        public ApiError(int errno) {
            super("Errno " + errno);
            this.errno = errno;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final JsonElement body;
        public final String token;

        Request(String method, String path, JsonElement body, String token) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.token = token;
        }

        /** A query, path or JSON body value by name, or null. */
        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            if (body != null && body.isJsonObject()) {
                JsonElement value = ((JsonObject) body).get(name);
                if (value != null && !value.isJsonNull()) {
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
            return null;
        }

        /** A whole-number value by name, or otherwise when it is missing or no number. */
        public int count(String name, int otherwise) {
            String value = param(name);
            return value == null || !value.matches("\\d+") ? otherwise : Integer.parseInt(value);
        }

        /** The page pageIdx of pageMax entries (all of them without pageMax). */
        public <T> List<T> page(List<T> list) {
            int max = count("pageMax", list.size());
            int from = count("pageIdx", 0) * max;
            return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + max, list.size())));
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Every request served, as "METHOD /path". */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    final HttpServer server;

    // 数据
    final List<Map<String, Object>> landingAds = new ArrayList<>();
    public final Users users = new Users();
    /** Images the backend serves under /images/, by name. */
    public final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();
    public final Masters masters = new Masters();
    public final Topics topics = new Topics(this);
    public final Messages messages = new Messages();
    public final Groups groups = new Groups();
    public final Places places = new Places();
    public final Me me = new Me();
    public final Browse browse = new Browse(this);
    public final Publish publish = new Publish(this);

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        Ads.register(this);
        Users.register(this);
        ThirdParty.register(this);
        Uploads.register(this);
        Masters.register(this);
        Topics.register(this);
        Follows.register(this);
        Messages.register(this);
        Groups.register(this);
        Places.register(this);
        Me.register(this);
        Browse.register(this);
        Publish.register(this);
    }

    /** Starts an empty backend on the port, or on a free one for 0. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v1";
    }

    public String imageUrl() {
        return "http://127.0.0.1:" + port() + "/images/";
    }

    /** Adds an endpoint, e.g. route("GET", "/user/{userId}", handler). */
    void route(String method, String pattern, Handler handler) {
        routes.put(method + " " + pattern, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            serveImage(exchange, path.substring("/images/".length()));
            return;
        }
        if (path.startsWith("/api/v1")) {
            path = path.substring("/api/v1".length());
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonElement body = null;
        if (!text.trim().isEmpty()) {
            try {
                body = new JsonParser().parse(text);
            } catch (RuntimeException e) {
                body = null;
            }
        }
        Request request = new Request(method, path, body, exchange.getRequestHeaders().getFirst("Authorization"));
        requests.add(method + " " + path);
        addQuery(request, exchange.getRequestURI().getRawQuery());
        int status = 200;
        String errno = "0";
        Object result = null;
        Handler handler = match(request);
        if (handler == null) {
            status = 404;
            errno = "1002";
        } else {
            try {
                result = handler.handle(request);
            } catch (ApiError e) {
                status = 400;
                errno = String.valueOf(e.errno);
            }
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("Errno", errno);
        envelope.put("Result", result);
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        requests.add("GET /images/" + name);
        byte[] image = images.get(name);
        if (image == null && name.contains("@")) {
            // an image-service variant (size/format after '@') of a stored image: the stored bytes
            image = images.get(name.substring(0, name.indexOf('@')));
        }
        exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (image != null) {
                os.write(image);
            }
        }
    }

    /** The route that fits the path with the most literal parts, so /biu/hot wins over /biu/{id}. */
    private Handler match(Request request) {
        String[] parts = request.path.split("/");
        Handler best = null;
        Map<String, String> bestValues = null;
        int bestLiterals = -1;
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] key = route.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(request.method) || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean same = true;
            int literals = 0;
            for (int i = 0; i < pattern.length && same; i++) {
                if (pattern[i].startsWith("{")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    same = pattern[i].equals(parts[i]);
                    literals++;
                }
            }
            if (same && literals > bestLiterals) {
                best = route.getValue();
                bestValues = values;
                bestLiterals = literals;
            }
        }
        if (best != null) {
            request.params.putAll(bestValues);
        }
        return best;
    }

    private static void addQuery(Request request, String query) throws IOException {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
