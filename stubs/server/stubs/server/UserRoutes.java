// Stand-in for the city's server, for tests and local runs: profile, password, addresses, contacts, logs, feedback, agreements, my services and CDN lists.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import stubs.server.CityServer.Req;
import static stubs.server.CityServer.*;

final class UserRoutes {
    static void add(CityServer s) {
        String u = P + "user/my/";
        s.on("GET", P + "user/my", true, r -> ok(r.user()));
        s.on("GET", u + "headShot/url", true, r -> ok(photo(r)));
        s.on("POST", u + "headShot/update", true, r -> {
            if (!r.has("photo")) return fail(1001, "photo required");
            r.acct.addProperty("photo", r.s("photo"));
            return ok(photo(r));
        });
        s.on("POST", u + "pass/check", true, r -> String.valueOf(r.s("pass")).equals(str(r.acct, "password")) ? ok(null) : fail(1002, "wrong password"));
        s.on("POST", u + "pass/reset", true, r -> {
            if (!String.valueOf(r.s("oldPass")).equals(str(r.acct, "password"))) return fail(1002, "wrong password");
            if (!r.has("pass") || !r.s("pass").equals(r.s("passAgain"))) return fail(1001, "passwords differ");
            AuthRoutes.setPass(s, r.acct, r.s("pass"));
            return ok(null);
        });
        s.on("POST", u + "pass/check-expired", true, r -> ok(obj("isExpired",
                s.now() - r.acct.get("passChangedAt").getAsLong() > s.db.get("passDays").getAsLong() * 86_400_000L)));
        s.on("POST", u + "idno/check", true, r -> String.valueOf(r.s("idno")).equalsIgnoreCase(str(r.user(), "idNo")) ? ok(null) : fail(1005, "idNo does not match"));
        s.on("POST", u + "mobile-barcode/update", true, r -> {
            if (!String.valueOf(r.s("barcode")).matches("/[0-9A-Z.+-]{7}")) return fail(1001, "bad barcode");
            JsonObject b = obj("barcode", r.s("barcode"), "lastUpdateTime", String.valueOf(s.now()));
            r.acct.add("mobileBarcode", b);
            return ok(b);
        });
        s.on("POST", u + "household-registration/refresh", true, r -> {
            if (str(r.user(), "idNo") == null || str(r.user(), "idNo").isEmpty()) return fail(1004, "no identity to check");
            r.user().addProperty("citizen", !or(str(r.user(), "residentAddress"), "").isEmpty());
            return ok(null);
        });
        s.on("POST", u + "address/add", true, r -> address(r, new JsonObject()));
        s.on("POST", u + "address/update/{seq}", true, r -> {
            JsonObject a = byKey(arr(r.user(), "addresses"), "seq", r.v("seq"));
            return a == null ? fail(1004, "no such address") : address(r, a);
        });
        s.on("POST", u + "address/remove/{seq}", true, r -> removeBy(arr(r.user(), "addresses"), "seq", r.v("seq")) ? ok(null) : fail(1004, "no such address"));
        s.on("POST", u + "address/remove", true, r -> {
            boolean any = false;
            for (JsonElement e : r.list()) any |= removeBy(arr(r.user(), "addresses"), "seq", e.getAsString());
            return any ? ok(null) : fail(1004, "no such address");
        });
        for (String[] c : new String[][]{{"email", "email", "resetEmailToken"}, {"phoneNo", "phoneNo", "resetPhoneNoToken"}}) {
            s.on("POST", u + c[0] + "/reset/code", true, r -> {
                String to = r.s(c[1]);
                if (to == null || !(c[1].equals("email") ? to.matches(".+@.+") : to.matches("09\\d{8}"))) return fail(1001, "bad " + c[1]);
                if (s.find(to) != null) return fail(1011001, c[1] + " already used");
                return ok(obj(c[2], s.pend(c[1], obj("account", r.name(), "to", to, "code", s.send(to)))));
            });
            s.on("POST", u + c[0] + "/reset", true, r -> {
                JsonObject p = s.pended(r.s(c[2]), c[1]);
                if (p == null || !r.name().equals(str(p, "account"))) return fail(1004, "unknown token");
                if (!String.valueOf(r.s("code")).equals(str(p, "code"))) return fail(1003, "wrong code");
                s.pending.remove(r.s(c[2]));
                r.user().addProperty(c[1], str(p, "to"));
                return ok(null);
            });
        }
        s.on("GET", P + "user/logging", true, r -> {
            List<JsonElement> l = new ArrayList<>(arr(r.acct, "logs").asList());
            java.util.Collections.reverse(l);
            return page(l, r.i("page"), r.i("size"));
        });
        s.on("GET", P + "feedback/category/list", true, r -> ok(s.db.get("feedbackCategories")));
        s.on("POST", P + "feedback/create", true, r -> {
            if (byKey(s.db.getAsJsonArray("feedbackCategories"), "id", r.s("categoryId")) == null || !r.has("message")) return fail(1001, "category and message required");
            arr(r.acct, "feedback").add(obj("categoryId", r.i("categoryId"), "message", r.s("message"), "extension", r.s("extension"), "time", s.now()));
            return ok(null);
        });
        s.on("POST", P + "vaccine/agreement/auth", true, r -> { r.acct.addProperty("vaccineAgreed", true); return ok(null); });
        s.on("GET", P + "vaccine/agreement/status", true, r -> ok(obj("apiStatus", vaccineAgreed(r) ? 200 : 404, "apiResult", null)));
        s.on("GET", P + "vaccine/cert/status", true, r -> ok(obj("apiStatus", vaccineAgreed(r) ? 200 : 404, "apiResult", vaccineAgreed(r) ? arr(r.acct, "vaccineRecords") : null)));
        s.on("GET", P + "applications/my", true, r -> ok(arr(r.acct, "applications")));
        s.on("POST", P + "applications/my/{clientId}/remove", true, r -> removeBy(arr(r.acct, "applications"), "clientId", r.v("clientId")) ? ok(null) : fail(1004, "no such application"));
        s.on("GET", P + "service-agreement/list", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("agreements")) {
                JsonObject a = e.getAsJsonObject();
                out.add(obj("id", str(a, "id"), "agreementApproveId", str(a, "agreementApproveId"), "serviceName", str(a, "serviceName"), "serviceProvideType", a.get("serviceProvideType")));
            }
            return ok(out);
        });
        s.on("GET", P + "service-agreement/my", true, r -> ok(arr(r.acct, "agreements")));
        s.on("GET", P + "service-agreement/{id}", false, r -> {
            JsonObject a = byKey(s.db.getAsJsonArray("agreements"), "id", r.v("id"));
            return a == null ? fail(1004, "no such agreement") : ok(a);
        });
        s.on("POST", P + "service-agreement/my/add", true, r -> {
            JsonObject a = byKey(s.db.getAsJsonArray("agreements"), "id", r.s("serviceAgreementId"));
            if (a == null) return fail(1004, "no such agreement");
            JsonArray my = arr(r.acct, "agreements");
            removeBy(my, "serviceAgreementId", str(a, "id"));
            my.add(obj("id", s.id(), "serviceAgreementId", str(a, "id"), "agreementApproveId", str(a, "agreementApproveId"),
                    "agreementVersion", str(a, "agreementVersion"), "agreementTitle", str(a, "agreementTitle"), "createTime", s.now()));
            return ok(null);
        });
        s.on("POST", P + "service-agreement/my/remove", true, r -> removeBy(arr(r.acct, "agreements"), "id", r.s("myServiceAgreementId")) ? ok(null) : fail(1004, "no such agreement"));
        s.on("GET", P + "taipeipass-app/grant-service/my", true, r -> ok(arr(r.acct, "services")));
        s.on("POST", P + "taipeipass-app/grant-service/my/update", true, r -> {
            JsonArray l = new JsonArray();
            JsonArray known = s.db.getAsJsonObject("cdn").getAsJsonArray("list_app_grant_service_top");
            for (JsonElement e : r.list()) {
                JsonObject o = e.getAsJsonObject();
                if (byKey(known, "id", str(o, "grantServiceId")) == null) return fail(1004, "no such service");
                l.add(obj("grantServiceId", str(o, "grantServiceId"), "seq", o.get("seq").getAsInt()));
            }
            r.acct.add("services", l);
            return ok(null);
        });
        s.on("GET", P + "utils/twcityzone", false, r -> {
            JsonObject z = s.db.getAsJsonObject("cityZones");
            String k = r.has("zoneCode") ? r.s("zoneCode") : "";
            return z.has(k) ? ok(z.get(k)) : fail(1004, "no such zone");
        });
        s.on("GET", "data/json/{file}", false, r -> {
            JsonElement e = s.db.getAsJsonObject("cdn").get(r.v("file").replace(".json", ""));
            return e == null ? new CityServer.Reply(404, fail(404, "no file")) : e;
        });
    }

    /** A log time as the activity log reads it: local time with its offset, e.g. 2026-12-16T14:05:00+0800. */
    static String time(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        f.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Taipei"));
        return f.format(new java.util.Date(millis));
    }

    static JsonObject photo(Req r) {
        String p = str(r.acct, "photo");
        return obj("photo", p, "url", p == null ? "" : p);
    }

    static JsonObject address(Req r, JsonObject a) {
        if (!r.has("city", "town", "street")) return fail(1001, "city, town and street required");
        JsonArray all = arr(r.user(), "addresses");
        boolean pri = Boolean.parseBoolean(r.s("priority"));
        if (pri) for (JsonElement e : all) e.getAsJsonObject().addProperty("priority", false);
        if (!a.has("seq")) {
            int seq = 0;
            for (JsonElement e : all) seq = Math.max(seq, e.getAsJsonObject().get("seq").getAsInt());
            a.addProperty("seq", seq + 1);
            all.add(a);
        }
        for (String f : new String[]{"city", "town", "village", "street"}) a.addProperty(f, r.s(f));
        a.addProperty("priority", pri);
        a.addProperty("usageType", r.i("usageType"));
        return ok(null);
    }

    static boolean vaccineAgreed(Req r) {
        return r.acct.has("vaccineAgreed") && r.acct.get("vaccineAgreed").getAsBoolean();
    }
}
