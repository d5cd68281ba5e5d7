/*
 * Stand-in for the app's own REST server, which can't be had here. It serves every path that the
 * Retrofit services in com.dorrevia.agent.model.*.service declare, in the shapes the app reads
 * (DataResponseTo {data}, NewPagedResponseTo {data, meta.pagination.total}, DateTo as it is, errors as
 * a non-2xx status with {code, error_code, msg}), and keeps all its records in memory (class Agent).
 * Every call but the captcha and the login needs the Bearer token that the login gave, else 401
 * (403 for a token that a logout ended, or a refresh more than REFRESH_GRACE_MS ago: requests the
 * app sent before the new token reached it still answer).
 * It listens on loopback, on the port of the host that assets/config.json names.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AgentServer {

    /** An answer other than 2xx: sent as its status with {code, error_code, msg}; error_code is the status unless given. */
    static class ApiError extends RuntimeException {
        final int status;
        final int errorCode;

        ApiError(int status, String msg) {
            this(status, status, msg);
        }

        ApiError(int status, int errorCode, String msg) {
            super(msg);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    /** What a route gets: the agent behind the token (null for open routes), path parts, query, body. */
    static class Call {
        Agent agent;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        int page() {
            return Math.max(1, parse(q("page"), 1));
        }

        int perPage() {
            return Math.max(1, parse(q("per_page"), 10));
        }

        int id(String key) {
            return parse(path.get(key), 0);
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    /** A raw answer, written as it is (DateTo, HTML pages, the APK). */
    static class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A page of a list, written as NewPagedResponseTo. */
    static class Page {
        final List<JsonObject> items;
        final int total;
        final int page;
        final int perPage;

        Page(List<JsonObject> all, int page, int perPage) {
            this.total = all.size();
            this.page = page;
            this.perPage = perPage;
            int from = Math.min(all.size(), (page - 1) * perPage);
            this.items = new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(String method, String[] path, Call call) {
            if (!this.method.equals(method) || parts.length != path.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            call.path.putAll(found);
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, Agent> tokens = new ConcurrentHashMap<>();
    /** Tokens ended by a logout or a refresh: they answer 403, an unknown token 401. */
    private final Map<String, Boolean> revoked = new ConcurrentHashMap<>();
    /** Refreshed tokens, by the time they end. */
    private final Map<String, Long> refreshedUntil = new ConcurrentHashMap<>();
    static final long REFRESH_GRACE_MS = 30000;
    final Map<String, Agent> agents = new ConcurrentHashMap<>();
    private final Random random = new Random();
    final Data data = new Data();
    /** Teams by id: {id, name, image, captain, members: [agent ids]}. */
    final Map<Integer, JsonObject> teams = new ConcurrentHashMap<>();
    /** The inviting agent's id by the phone that joined through its join page. */
    final Map<String, Integer> inviters = new ConcurrentHashMap<>();
    private final String apiPrefix;
    private HttpServer http;
    private String baseUrl;

    /** The version the server offers; an app older than it is asked to update. */
    volatile JsonObject version = Json.obj("version", "1.0.0", "intro", "", "release_at", "", "is_force", false, "link", "");

    public AgentServer(String apiVersion) {
        this.apiPrefix = "/" + apiVersion + "/";
        Routes.register(this);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** Reads host and api_version from a config.json and listens on that host's port. */
    public static AgentServer startFromConfig(File configJson) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(configJson), StandardCharsets.UTF_8)) {
            return startFromConfig(reader);
        }
    }

    public static AgentServer startFromConfig(Reader configJson) throws IOException {
        JsonObject config = new JsonParser().parse(configJson).getAsJsonObject();
        URI host = URI.create(Json.str(config, "host"));
        AgentServer server = new AgentServer(Json.str(config, "api_version"));
        server.start(host.getPort() == -1 ? 80 : host.getPort());
        return server;
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + apiPrefix;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        }
    }

    /** The API's base URL, as the app builds it from config.json. */
    public String baseUrl() {
        return baseUrl;
    }

    // ---- what only a test's own call (or the SMS the server would send) reveals ----

    /** The captcha last sent to a phone, as the SMS would show it; null if none was asked for. */
    public String captchaFor(String phone) {
        return captchas.get(phone);
    }

    /** The records of the agent with this phone (created at its first login). */
    public Agent agent(String phone) {
        return agents.get(phone);
    }

    /** Sets the version the server offers, as a release would. */
    public void release(String versionName, boolean force, String intro) {
        version = Json.obj("version", versionName, "intro", intro, "release_at", Data.today(), "is_force", force,
                "link", baseUrl + "download/app.apk");
    }

    // ---- login ----

    String sendCaptcha(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(422, "Invalid phone number");
        }
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(phone, code);
        return "Captcha sent";
    }

    JsonObject login(JsonObject body) {
        String phone = Json.str(body, "phone");
        String captcha = Json.str(body, "captcha");
        String expected = captchas.get(phone);
        if (expected == null || !expected.equals(captcha)) {
            throw new ApiError(422, "Wrong captcha");
        }
        captchas.remove(phone);
        Agent agent = agents.computeIfAbsent(phone, p -> new Agent(this, p));
        agent.regId = Json.str(body, "reg_id");
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, agent);
        return Json.obj("token", token);
    }

    JsonObject refresh(Call call, String oldToken) {
        refreshedUntil.putIfAbsent(oldToken, System.currentTimeMillis() + REFRESH_GRACE_MS);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, call.agent);
        return Json.obj("token", token);
    }

    void logout(String token) {
        tokens.remove(token);
        revoked.put(token, true);
    }

    /**
     * The join page that an invitation shares (html/join?inviter=ID): a form for the invitee's phone; once
     * sent, the phone is that agent's invitee (the first inviter keeps it).
     */
    String join(Call call) {
        Agent inviter = agentById(parse(call.q("inviter"), 0));
        String phone = call.q("phone");
        if (inviter == null) {
            throw new ApiError(404, "No such inviter");
        } else if (phone.isEmpty()) {
            return "<form action=\"join\"><input type=\"hidden\" name=\"inviter\" value=\"" + inviter.id
                    + "\"><input name=\"phone\"><button>Join</button></form>";
        } else if (!phone.matches("1\\d{10}") || agents.containsKey(phone)) {
            throw new ApiError(422, "Enter the phone of a new agent");
        }
        inviters.putIfAbsent(phone, inviter.id);
        return "<p>Welcome! Log in to the app with " + phone + ".</p>";
    }

    Agent agentById(int sellerId) {
        for (Agent a : agents.values()) {
            if (a.id == sellerId) {
                return a;
            }
        }
        return null;
    }

    // ---- uploads: Qiniu's form upload, which config.json's upload_host points at this server ----

    /** The files uploaded, by key; served back under files/{key}. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> upTokens = new ConcurrentHashMap<>();

    /** The file uploaded under this key, or null. */
    public byte[] file(String key) {
        return key == null ? null : files.get(key);
    }

    /** An upload token of Qiniu's shape, accessKey:sign:urlsafe-base64(put policy), for one bucket. */
    String upToken(String bucket) {
        String policy = Json.obj("scope", bucket, "deadline", System.currentTimeMillis() / 1000 + 3600).toString();
        String token = "standin:" + Long.toHexString(random.nextLong()) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        upTokens.put(token, bucket);
        return token;
    }

    /** A multipart POST of token, key and file; answers {key, hash} with an X-Reqid, as Qiniu does. */
    private Raw upload(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end > 0 && name > 0 && name < end) {
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        part.substring(end + 4, Math.max(end + 4, part.length() - 2)));
            }
        }
        if (!upTokens.containsKey(String.valueOf(fields.get("token"))) || !fields.containsKey("file")) {
            throw new ApiError(401, "bad token");
        }
        byte[] file = fields.get("file").getBytes(StandardCharsets.ISO_8859_1);
        String hash;
        try {
            hash = String.format("%040x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-1").digest(file)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String key = fields.containsKey("key") ? fields.get("key") : hash;
        files.put(key, file);
        return new Raw("application/json", Json.obj("key", key, "hash", hash).toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result = dispatch(exchange);
            if (result instanceof Raw) {
                out = ((Raw) result).bytes;
                type = ((Raw) result).contentType;
            } else {
                out = new Gson().toJson(envelope(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = new Gson().toJson(Json.obj("code", e.status, "error_code", e.errorCode, "msg", e.getMessage()))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = new Gson().toJson(Json.obj("code", 500, "error_code", 500, "msg", String.valueOf(e)))
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject envelope(Object result) {
        if (result instanceof Page) {
            Page p = (Page) result;
            int pages = (p.total + p.perPage - 1) / p.perPage;
            JsonObject pagination = Json.obj("total", p.total, "count", p.items.size(), "per_page", p.perPage,
                    "current_page", p.page, "total_pages", pages);
            return Json.obj("code", 200, "error_code", 0, "msg", "", "data", Json.arr(p.items),
                    "meta", Json.obj("pagination", pagination));
        }
        JsonObject o = Json.obj("code", 200, "error_code", 0, "msg", "");
        if (result != null) {
            o.add("data", Json.of(result));
        }
        return o;
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String rawPath = uri.getRawPath();
        if (rawPath.equals("/") && exchange.getRequestMethod().equals("POST")) {
            return upload(exchange);
        }
        if (!rawPath.startsWith(apiPrefix)) {
            throw new ApiError(404, "Not found");
        }
        String[] path = rawPath.substring(apiPrefix.length()).split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i], "UTF-8");
        }
        Call call = new Call();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            call.body = new JsonParser().parse(text).getAsJsonObject();
        }
        String method = exchange.getRequestMethod();
        for (Route route : routes) {
            Call candidate = new Call();
            if (route.matches(method, path, candidate)) {
                call.path.putAll(candidate.path);
                if (!route.open) {
                    String auth = exchange.getRequestHeaders().getFirst("Authorization");
                    String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
                    if (refreshedUntil.getOrDefault(token, Long.MAX_VALUE) < System.currentTimeMillis()) {
                        logout(token);
                    }
                    call.agent = tokens.get(token);
                    if (call.agent == null) {
                        throw revoked.containsKey(token) ? new ApiError(403, "Your session has ended, please log in again")
                                : new ApiError(401, "Please log in");
                    }
                    call.query.put("__token", token);
                }
                return route.handler.handle(call);
            }
        }
        throw new ApiError(404, "Not found");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static int parse(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonElement parseJson(String s) {
        return new JsonParser().parse(s);
    }

    /** Runs the server on the host of a config.json until stopped: `AgentServer [config.json]`. */
    public static void main(String[] args) throws Exception {
        File config = new File(args.length > 0 ? args[0] : "src/main/assets/config.json");
        AgentServer server = startFromConfig(config);
        System.out.println("stand-in server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
