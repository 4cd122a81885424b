// Stand-in for the city's server, for tests and local runs: HTTP core, seeded state, tokens, codes and routing.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;

public final class CityServer {
    static final String P = "api/v1.0.9/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    interface H { Object run(Req r) throws Exception; }
    record Route(String method, String[] parts, boolean auth, H h) {}
    record Reply(int code, Object body) {}

    final JsonObject db;
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> refresh = new HashMap<>();
    final Map<String, JsonObject> pending = new HashMap<>();
    final Map<String, List<String>> codes = new HashMap<>();
    final List<Route> routes = new ArrayList<>();
    final SecureRandom rnd = new SecureRandom();
    long skew;
    private HttpServer http;

    CityServer(JsonObject seed) {
        db = seed;
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            accounts.put(a.get("account").getAsString(), a);
            if (!a.has("passChangedAt")) a.addProperty("passChangedAt", now()); // a seed password with no date was set at the server's start
            if (a.has("token")) grant(a, a.get("token").getAsString(), a.get("refreshToken").getAsString(), new JsonObject());
        }
        stub();
        AuthRoutes.add(this);
        UserRoutes.add(this);
        InboxRoutes.add(this);
        CardRoutes.add(this);
        BillRoutes.add(this);
        CouponRoutes.add(this);
        CaseRoutes.add(this);
    }

    public static CityServer start(int port) {
        try (Reader in = new InputStreamReader(seedStream(), StandardCharsets.UTF_8)) {
            CityServer s = new CityServer(JsonParser.parseReader(in).getAsJsonObject());
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static InputStream seedStream() throws IOException {
        for (String f : new String[]{"stubs/server/seed.json", "seed.json"}) if (new File(f).isFile()) return new FileInputStream(f);
        InputStream in = CityServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new FileNotFoundException("stubs/server/seed.json");
        return in;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        CityServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("City stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    void on(String method, String path, boolean auth, H h) { routes.add(new Route(method, path.split("/"), auth, h)); }

    long now() { return System.currentTimeMillis() + skew; }

    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }

    String id() { return UUID.randomUUID().toString(); }

    void stub() {
        on("GET", "_stub/codes/{account}", false, r -> codes.getOrDefault(r.v("account"), List.of()));
        on("POST", "_stub/clock", false, r -> { skew += r.l("advance") * 1000; return Map.of("now", now()); });
        on("POST", "_stub/release", false, r -> {
            if (r.s("android") == null || !r.s("android").matches("\\d+")) return fail(1001, "android upgrade code required");
            db.getAsJsonObject("version").getAsJsonObject("upgradeCode").addProperty("android", r.s("android"));
            return db.get("version");
        });
        // The city changes a card type: whether its cards may be hidden (canHide), on each account's cards of that type.
        on("POST", "_stub/tpcard", false, r -> {
            for (JsonObject a : accounts.values()) for (JsonElement c : arr(a, "cards")) {
                JsonObject t = c.getAsJsonObject().getAsJsonObject("tpcard");
                if (t != null && t.get("id").getAsString().equals(r.s("id"))) t.addProperty("canHide", r.i("canHide"));
            }
            return ok(null);
        });
        on("POST", "_stub/news", false, r -> {
            if (r.s("title") == null || r.s("title").isBlank() || r.s("priority") == null || !r.s("priority").matches("\\d+")) return fail(1001, "title and priority required");
            JsonObject n = obj("id", "n-" + id(), "title", r.s("title"), "shortdescription", r.s("title"), "description", or(r.s("description"), ""), "createTime", now(),
                    "showStartTime", now(), "showEndTime", 0, "priority", r.i("priority"), "status", 1, "imageUrl", "", "address", "", "lastUpdateTime", now(), "buttonJson", null);
            db.getAsJsonArray("news").add(n);
            return n;
        });
    }

    String send(String to) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.computeIfAbsent(to, k -> new ArrayList<>()).add(code);
        System.out.println("CODE " + to + " " + code);
        return code;
    }

    String pend(String kind, JsonObject o) {
        String t = id();
        o.addProperty("kind", kind);
        o.addProperty("exp", now() + db.get("codeTtl").getAsLong() * 1000);
        pending.put(t, o);
        return t;
    }

    JsonObject pended(String token, String kind) {
        JsonObject o = token == null ? null : pending.get(token);
        return o != null && o.get("kind").getAsString().equals(kind) && o.get("exp").getAsLong() > now() ? o : null;
    }

    JsonObject grant(JsonObject acct, String access, String ref, JsonObject device) {
        JsonObject t = device.deepCopy();
        t.addProperty("account", acct.get("account").getAsString());
        t.addProperty("exp", now() + db.get("tokenTtl").getAsLong() * 1000);
        t.addProperty("refresh", ref);
        tokens.put(access, t);
        refresh.put(ref, access);
        return t;
    }

    JsonObject find(String name) {
        if (name == null) return null;
        for (JsonObject a : accounts.values()) {
            JsonObject u = a.getAsJsonObject("user");
            if (name.equals(a.get("account").getAsString()) || name.equals(str(u, "email")) || name.equals(str(u, "phoneNo"))) return a;
        }
        return null;
    }

    static String str(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject ok(Object data) { return obj("status", 0, "reasonPhrase", "OK", "name", "OK", "data", data); }

    static JsonObject fail(int status, String why) { return obj("status", status, "reasonPhrase", why, "name", "ERROR", "data", null); }

    static JsonObject page(List<?> all, int page, int size) {
        int n = all.size(), sz = size <= 0 ? Math.max(n, 1) : size, p = Math.max(page, 1);
        JsonObject o = ok(all.subList(Math.min((p - 1) * sz, n), Math.min(p * sz, n)));
        o.addProperty("count", n); o.addProperty("page", p); o.addProperty("size", sz);
        o.addProperty("maxPages", (n + sz - 1) / sz);
        return o;
    }

    static JsonObject byKey(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (v != null && v.equals(str(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }

    static boolean removeBy(JsonArray a, String k, String v) {
        JsonObject o = byKey(a, k, v);
        return o != null && a.remove(o);
    }

    private void serve(HttpExchange x) throws IOException {
        Object out;
        int code = 200;
        try {
            Req r = new Req(this, x);
            synchronized (this) { out = dispatch(r); }
            if (out instanceof Reply rp) { code = rp.code(); out = rp.body(); }
        } catch (RuntimeException e) {
            code = 400;
            out = fail(1001, "bad request: " + e);
        } catch (Exception e) {
            code = 500;
            out = fail(500, String.valueOf(e));
        }
        byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    private Object dispatch(Req r) throws Exception {
        String[] p = r.path.split("/");
        boolean seen = false;
        for (Route rt : routes) {
            Map<String, String> v = match(rt.parts(), p);
            if (v == null) continue;
            seen = true;
            if (!rt.method().equals(r.method)) continue;
            r.vars = v;
            if (rt.auth() && r.acct == null)
                return new Reply(401, obj("error", "invalid_token", "error_description", "token missing or expired", "status", 401));
            return rt.h().run(r);
        }
        return new Reply(seen ? 405 : 404, fail(seen ? 405 : 404, "no route " + r.method + " " + r.path));
    }

    private static Map<String, String> match(String[] pat, String[] p) {
        Map<String, String> v = new HashMap<>();
        for (int i = 0; i < pat.length; i++) {
            if (pat[i].equals("*")) { v.put("*", String.join("/", Arrays.copyOfRange(p, i, p.length))); return v; }
            if (i >= p.length) return null;
            if (pat[i].startsWith("{")) v.put(pat[i].substring(1, pat[i].length() - 1), p[i]);
            else if (!pat[i].equals(p[i])) return null;
        }
        return pat.length == p.length ? v : null;
    }

    static final class Req {
        final String method, path, raw;
        final Map<String, String> q = new LinkedHashMap<>();
        final List<String> order = new ArrayList<>();
        JsonElement body = JsonNull.INSTANCE;
        Map<String, String> vars;
        JsonObject acct, tok;

        Req(CityServer s, HttpExchange x) throws IOException {
            method = x.getRequestMethod();
            String p = URLDecoder.decode(x.getRequestURI().getRawPath(), StandardCharsets.UTF_8).trim();
            path = p.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
            form(x.getRequestURI().getRawQuery(), false);
            raw = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("json") || raw.startsWith("{") || raw.startsWith("[")) {
                try { body = JsonParser.parseString(raw); } catch (JsonParseException e) { body = JsonNull.INSTANCE; }
                if (body.isJsonObject()) for (var e : body.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) q.putIfAbsent(e.getKey(), e.getValue().getAsString());
            } else if (!ct.contains("multipart")) form(raw, true);
            List<String> auths = new ArrayList<>(x.getRequestHeaders().getOrDefault("Authorization", List.of()));
            auths.add(q.get("access_token"));
            auths.add(q.get("server_token"));
            for (String a : auths) {
                if (a == null) continue;
                JsonObject t = s.tokens.get(a.replaceFirst("(?i)^bearer ", "").trim());
                if (t != null && t.get("exp").getAsLong() > s.now()) { tok = t; acct = s.accounts.get(t.get("account").getAsString()); break; }
            }
        }

        private void form(String s, boolean keep) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                q.put(k, v);
                if (keep) order.add(v);
            }
        }

        String s(String k) { return q.get(k); }

        String v(String k) { return vars.get(k); }

        int i(String k) { String v = q.get(k); return v == null || v.isEmpty() ? 0 : Integer.parseInt(v.trim()); }

        long l(String k) { String v = q.get(k); return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim()); }

        boolean has(String... ks) { for (String k : ks) if (q.get(k) == null || q.get(k).isEmpty()) return false; return true; }

        JsonObject user() { return acct.getAsJsonObject("user"); }

        String name() { return acct.get("account").getAsString(); }

        JsonArray list() { return body.isJsonArray() ? body.getAsJsonArray() : new JsonArray(); }

        JsonObject json() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }
}
