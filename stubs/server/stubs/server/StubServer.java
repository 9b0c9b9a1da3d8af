// Stand-in for the app's HTTP API server (stubs/server): a small HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) that answers the app's endpoints from its own in-memory store, seeded from seed.json.
// Every reply is computed from the store and the request; what the app posts is kept and read back later.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** Where the seed file is looked for when it is not on the class path (the tests run from the project root). */
    private static final String[] SEED_PATHS = {"stubs/server/stubs/server/seed.json", "../stubs/server/stubs/server/seed.json"};

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try (Reader seed = openSeed()) {
            store = new Store(seed, rootUrl(), baseUrl());
        }
        AccountApi.register(this);
        SyncApi.register(this);
        CatalogueApi.register(this);
        OrderApi.register(this);
        PaymentApi.register(this);
        RouteApi.register(this);
        pool = Executors.newFixedThreadPool(6, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The API base the app joins its relative URIs to (ends with "/", e.g. baseURL + "Account/v2/login"). */
    public String baseUrl() {
        return rootUrl() + "api/";
    }

    /** Base of the notification service (postNotificationEndpoint joins "Notifications/registration"). */
    public String notificationBaseUrl() {
        return rootUrl() + "notifications/";
    }

    /** The directions address that stands in for the maps directions API (same query parameters). */
    public String directionsUrl() {
        return rootUrl() + "maps/api/directions/json";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- inspection for tests

    /** What the app posted, by kind: orders, parkedOrders, payments, visits, checkIns, timeEntries, signatures,
     *  printJobs (marked printed), locations, notificationRegistrations, passwordChanges, likes, directions. */
    public List<JsonObject> posted(String kind) {
        synchronized (store) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject o : store.posted.getOrDefault(kind, List.of())) r.add(o.deepCopy());
            return r;
        }
    }

    /** Every request received, as "METHOD path?query". */
    public List<String> requests() {
        synchronized (store) {
            return new ArrayList<>(store.requestLog);
        }
    }

    /** The two-factor code last issued to this user (what the SMS would carry), or null. */
    public String lastAuthCode(String username) {
        synchronized (store) {
            return store.lastCodes.get(username.toLowerCase());
        }
    }

    public String password(String username) {
        synchronized (store) {
            JsonObject u = store.userByName(username);
            return u == null ? null : Json.s(u, "password");
        }
    }

    /** An invoice as the app reads it (PostedHeader JSON), or null. */
    public JsonObject invoice(String id) {
        synchronized (store) {
            JsonObject inv = store.invoices.get(id);
            return inv == null ? null : store.invoiceHeaderJson(inv);
        }
    }

    /** The route plan of a user for a day (RouteResponse JSON), or null. */
    public JsonObject routePlan(String username, java.time.LocalDate day) {
        synchronized (store) {
            JsonObject u = store.userByName(username);
            JsonObject p = u == null ? null : store.planFor(Json.s(u, "id"), day, false);
            return p == null ? null : store.planJson(p);
        }
    }

    /** The working status of a user ({type, since, description}). */
    public JsonObject workingStatus(String username) {
        synchronized (store) {
            return store.workStatus(Json.s(store.userByName(username), "id")).deepCopy();
        }
    }

    /** The access tokens handed out and still valid. */
    public List<String> tokens() {
        synchronized (store) {
            return new ArrayList<>(store.sessions.keySet());
        }
    }

    /** Ends every session: the next protected request answers 401. */
    public void revokeAllTokens() {
        synchronized (store) {
            store.sessions.clear();
        }
    }

    /** Marks a data set (a Sync/check step id, e.g. "items", "customers") as changed now. */
    public void touch(String dataSet) {
        synchronized (store) {
            store.touch(dataSet);
        }
    }

    /** Sales prices were reset on the server: the next Sync/check lists wipeSalesPrices. */
    public void wipeSalesPrices() {
        synchronized (store) {
            store.pricesWipedAt = Json.now();
            store.touch("items");
        }
    }

    public void addPrintJob(String username, String path, int type) {
        synchronized (store) {
            store.addPrintJob(Json.s(store.userByName(username), "id"), path, type);
        }
    }

    /** The newest app version; a login with an older version gets availableUpdate. */
    public void setLatestVersion(String version, boolean mandatory) {
        synchronized (store) {
            JsonObject v = Json.o(store.settings, "latestVersion");
            v.addProperty("version", version);
            v.addProperty("mandatory", mandatory);
        }
    }

    /** Changes one of the app settings the next logins receive (e.g. locationFrequency in seconds). */
    public void setAppSetting(String name, Number value) {
        synchronized (store) {
            store.appSetting.addProperty(name, value);
        }
    }

    public void setAppSetting(String name, String value) {
        synchronized (store) {
            store.appSetting.addProperty(name, value);
        }
    }

    /** Stock of an item in base units (sum of its lots' net quantities). */
    public double stock(String itemId) {
        synchronized (store) {
            return store.stock(itemId);
        }
    }

    /** Print the two-factor codes and requests on stdout (stand-alone use). */
    public void setVerbose(boolean verbose) {
        store.verbose = verbose;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        s.setVerbose(true);
        System.out.println("Stub API server: " + s.baseUrl());
        System.out.println("  notifications: " + s.notificationBaseUrl());
        System.out.println("  directions:    " + s.directionsUrl());
        System.out.println("  users: sales/sales123, customer/customer123, secure/secure123 (two-factor), newbie/welcome1 (first login), team/team123 (multi-user)");
        Thread.currentThread().join();
    }

    // ---- routing

    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[^}]+}", "([^/]+)"), Pattern.CASE_INSENSITIVE);
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** Registers a handler; path is relative to the server root, "{x}" matches one segment. */
    void route(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, path, auth, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String rawPath = ex.getRequestURI().getRawPath();
            String path = rawPath.replaceAll("^/+", "");
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Req r = new Req(method, path, parseQuery(rawQuery), ex.getRequestHeaders().getFirst("Content-Type"), body);
            r.authorization = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (store) {
                store.requestLog.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
                if (store.verbose) System.out.println(method + " /" + path + (rawQuery == null ? "" : "?" + rawQuery));
                res = dispatch(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.fail(500, "Server error: " + e);
        }
        byte[] out = res.bytes();
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Res dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            String[] params = new String[m.groupCount()];
            for (int i = 0; i < params.length; i++) params[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            r.params = params;
            if (route.auth) {
                String token = r.authorization == null ? null : r.authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
                r.session = token == null ? null : store.sessions.get(token);
                if (r.session == null) return Res.fail(401, "Unauthorized");
            }
            return route.handler.handle(r);
        }
        return pathKnown ? Res.fail(405, "Method not allowed: " + r.method + " /" + r.path)
                : Res.fail(404, "Not found: /" + r.path);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private static Reader openSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            for (String p : SEED_PATHS) {
                File f = new File(p);
                if (f.isFile()) {
                    in = new FileInputStream(f);
                    break;
                }
            }
        }
        if (in == null) throw new IOException("seed.json not found on the class path nor at " + SEED_PATHS[0]);
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    // ---- request and reply

    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final String contentType;
        final byte[] body;
        String authorization;
        String[] params = new String[0];
        Store.Session session;
        private JsonElement json;

        Req(String method, String path, Map<String, String> query, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.body = body;
        }

        String p(int i) {
            return params[i];
        }

        String q(String k) {
            return query.get(k);
        }

        int qi(String k, int def) {
            try { return Integer.parseInt(query.get(k).trim()); } catch (RuntimeException e) { return def; }
        }

        long ql(String k, long def) {
            try { return Long.parseLong(query.get(k).trim()); } catch (RuntimeException e) { return def; }
        }

        /** The JSON body as an object (empty when there is none or it is not an object). */
        JsonObject json() {
            if (json == null) {
                try {
                    json = body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    json = JsonNull.INSTANCE;
                }
            }
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        JsonObject user() {
            return session.user;
        }

        String userId() {
            return Json.s(session.user, "id");
        }
    }

    static final class Res {
        final int status;
        final String contentType;
        private final byte[] raw;
        private final JsonElement json;

        private Res(int status, String contentType, byte[] raw, JsonElement json) {
            this.status = status;
            this.contentType = contentType;
            this.raw = raw;
            this.json = json;
        }

        /** The envelope {success:true, message, responseBody}. */
        static Res ok(Object body, String message) {
            return new Res(200, "application/json; charset=utf-8", null,
                    Json.obj("success", true, "message", message == null ? "" : message, "responseBody", Json.el(body)));
        }

        static Res ok(Object body) {
            return ok(body, "");
        }

        /** The envelope {success:false, message, responseBody:null}, HTTP 200 (a refusal the app shows). */
        static Res fail(String message) {
            return fail(200, message);
        }

        static Res fail(int status, String message) {
            return new Res(status, "application/json; charset=utf-8", null,
                    Json.obj("success", false, "message", message, "responseBody", null));
        }

        /** A plain JSON object without the envelope (the directions API). */
        static Res plain(JsonObject o) {
            return new Res(200, "application/json; charset=utf-8", null, o);
        }

        static Res bytes(byte[] data, String contentType) {
            return new Res(200, contentType, data, null);
        }

        byte[] bytes() {
            return raw != null ? raw : Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        }
    }
}
