// Stand-in for the city's server, for tests and local runs: message box, subscription messages, news and banners.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import static stubs.server.CityServer.*;

final class InboxRoutes {
    static void add(CityServer s) {
        String m = P + "messageBox/my";
        s.on("GET", m, true, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : sorted(arr(r.acct, "messages"), "createTime", "desc")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("content");
                l.add(o);
            }
            return page(l, r.i("page"), r.i("size"));
        });
        s.on("GET", m + "/unread/count", true, r -> {
            int n = 0;
            for (JsonElement e : arr(r.acct, "messages")) n += e.getAsJsonObject().get("hasRead").getAsInt() == 0 ? 1 : 0;
            return ok(n);
        });
        s.on("GET", m + "/{id}", true, r -> {
            JsonObject o = byKey(arr(r.acct, "messages"), "messageId", r.v("id"));
            return o == null ? fail(1004, "no such message") : ok(obj("id", str(o, "messageId"), "title", str(o, "title"),
                    "content", str(o, "content"), "createTime", o.get("createTime"), "lastUpdateTime", o.get("lastUpdateTime")));
        });
        s.on("POST", m + "/read", true, r -> {
            JsonObject o = byKey(arr(r.acct, "messages"), "messageId", r.s("messageId"));
            if (o == null) return fail(1004, "no such message");
            o.addProperty("hasRead", 1);
            return ok(null);
        });
        s.on("POST", m + "/readAll", true, r -> {
            for (JsonElement e : arr(r.acct, "messages"))
                if (!r.has("type") || r.s("type").equals(str(e.getAsJsonObject(), "type"))) e.getAsJsonObject().addProperty("hasRead", 1);
            return ok(null);
        });
        s.on("POST", m + "/delete", true, r -> removeBy(arr(r.acct, "messages"), "messageId", r.s("messageId")) ? ok(null) : fail(1004, "no such message"));
        s.on("POST", m + "/delete/batch", true, r -> {
            boolean any = false;
            for (JsonElement e : r.list()) any |= removeBy(arr(r.acct, "messages"), "messageId", e.getAsString());
            return any ? ok(null) : fail(1004, "no such message");
        });
        String sub = P + "subscription/message/my";
        s.on("GET", sub, true, r -> page(sorted(arr(r.acct, "subscriptions"), or(r.s("sortFieldName"), "createTime"), r.s("sortOrder")), r.i("page"), r.i("size")));
        s.on("GET", sub + "/{id}", true, r -> {
            JsonObject o = byKey(arr(r.acct, "subscriptions"), "receiveId", r.v("id"));
            return o == null ? fail(1004, "no such message") : single(o);
        });
        s.on("POST", sub + "/read", true, r -> {
            JsonObject o = byKey(arr(r.acct, "subscriptions"), "receiveId", r.s("receiveId"));
            if (o == null) return fail(1004, "no such message");
            o.addProperty("hasRead", 1);
            return ok(null);
        });
        s.on("GET", P + "news", false, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : sorted(s.db.getAsJsonArray("news"), or(r.s("sortFieldName"), "showStartTime"), r.s("sortOrder")))
                if (shown(s, e.getAsJsonObject())) l.add(e);
            return page(l, r.i("page"), r.i("size"));
        });
        s.on("GET", P + "news/urgent/{priority}", false, r -> {
            for (JsonElement e : sorted(s.db.getAsJsonArray("news"), "priority", "desc"))
                if (shown(s, e.getAsJsonObject()) && e.getAsJsonObject().get("priority").getAsInt() >= Integer.parseInt(r.v("priority"))) return ok(e);
            return ok(null);
        });
        s.on("GET", P + "news/{id}", false, r -> {
            JsonObject o = byKey(s.db.getAsJsonArray("news"), "id", r.v("id"));
            return o == null ? fail(1004, "no such news") : ok(o);
        });
        s.on("GET", P + "banner/list", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : sorted(s.db.getAsJsonArray("banners"), "seq", "asc"))
                if (!r.has("type") || r.s("type").equals(str(e.getAsJsonObject(), "type"))) out.add(e);
            return ok(out);
        });
    }

    static JsonObject single(JsonObject o) {
        JsonObject p = ok(o);
        p.addProperty("count", 1); p.addProperty("page", 1); p.addProperty("size", 1); p.addProperty("maxPages", 1);
        return p;
    }

    static boolean shown(CityServer s, JsonObject n) {
        return n.get("showStartTime").getAsLong() <= s.now() && (n.get("showEndTime").getAsLong() == 0 || n.get("showEndTime").getAsLong() > s.now());
    }

    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }

    static List<JsonElement> sorted(Iterable<JsonElement> a, String field, String order) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        Comparator<JsonElement> c = Comparator.comparing(e -> {
            JsonElement v = e.getAsJsonObject().get(field);
            return v == null || v.isJsonNull() ? "" : v.getAsJsonPrimitive().isNumber() ? String.format("%020d", v.getAsLong()) : v.getAsString();
        });
        l.sort("desc".equalsIgnoreCase(order) ? c.reversed() : c);
        return l;
    }
}
