// Stand-in for the city's server, for tests and local runs: citizen cards, card services, virtual card, wallet passes, points and QR content.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import static java.nio.charset.StandardCharsets.UTF_8;
import stubs.server.CityServer.Req;
import static stubs.server.CityServer.*;

final class CardRoutes {
    static void add(CityServer s) {
        String t = P + "tpcard/my", a = t + "/apply/", v = P + "virtualtpcard/";
        s.on("GET", t, true, r -> ok(arr(r.acct, "cards")));
        s.on("GET", a + "shortlist", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("cardServices")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("userHoldingStatus", applied(r, str(o, "propName").replaceAll("([A-Z])", "-$1").toLowerCase()) ? 1 : 0);
                out.add(o);
            }
            return ok(out);
        });
        s.on("POST", a + "tpe-village", true, r -> {
            JsonObject sa = r.user().getAsJsonObject("structuredResidentAddress");
            if (sa == null || !r.user().get("citizen").getAsBoolean()) return fail(1006, "not a registered resident");
            apply(s, r, "tpe-village");
            return ok(List.of(str(sa, "district") + str(sa, "village")));
        });
        for (String k : new String[]{"tpe-gov-employee", "tpe-gov-retire"})
            s.on("POST", a + k, true, r -> {
                if (!r.user().get("citizen").getAsBoolean() || Integer.parseInt(str(r.user(), "verifyLevel")) < 2) return fail(1006, "identity level too low");
                apply(s, r, k);
                return ok(null);
            });
        s.on("POST", a + "tpe-marketing-vendor", true, r -> { apply(s, r, "tpe-marketing-vendor"); return ok(s.db.get("vendors")); });
        s.on("POST", a + "agency-validation", true, r -> {
            JsonObject c = byKey(s.db.getAsJsonArray("cardServices"), "id", r.s("cardId"));
            if (c == null || c.get("isAgencyValidationCard").getAsInt() != 1) return fail(1004, "no such card");
            apply(s, r, str(c, "propName"));
            return ok(obj("cardId", str(c, "id"), "agencies", s.db.get("vendors"), "notice", str(c, "howToApply")));
        });
        s.on("POST", a + "tpe-library", true, r -> {
            if (!r.has("education", "occupation", "city", "town", "street", "mobile")) return fail(1001, "library form incomplete");
            r.acct.add("library", obj("form", r.q, "appliedAt", s.now(), "expireDate", String.format("%tF", s.now() + 3L * 365 * 86_400_000L)));
            return ok(null);
        });
        // The library's card: none or expired, still being handled for a day after the application, then issued; an issued card syncs in.
        s.on("POST", a + "tpe-library/check", true, r -> ok(libraryStatus(s, r)));
        s.on("POST", a + "tpe-library/sync", true, r -> {
            if (!"APPLIED".equals(libraryStatus(s, r))) return fail(1004, "no library card");
            apply(s, r, "tpe-library");
            return ok(null);
        });
        s.on("GET", a + "tpe-library/expire-date", true, r -> r.acct.has("library")
                ? ok(obj("expireDate", str(r.acct.getAsJsonObject("library"), "expireDate"))) : fail(1004, "no library card"));
        s.on("POST", a + "tpe-bicycle", true, r -> { apply(s, r, "tpe-bicycle"); return ok(s.db.get("bikeActions")); });
        s.on("GET", t + "/{id}", true, r -> {
            JsonObject c = byKey(arr(r.acct, "cards"), "id", r.v("id"));
            return c == null ? fail(1004, "no such card") : ok(c);
        });
        s.on("GET", t + "/{id}/{op}", true, r -> {
            JsonObject c = byKey(arr(r.acct, "cards"), "id", r.v("id"));
            if (c == null) return fail(1004, "no such card");
            // The app shows a card again or hides one whose type may be hidden (canHide); the card's visibility is 1 while shown.
            boolean show = "show".equals(r.v("op"));
            if (!show && !"hide".equals(r.v("op"))) return fail(1001, "unknown operation");
            if (!show && !(c.has("tpcard") && "1".equals(str(c.getAsJsonObject("tpcard"), "canHide")))) return fail(1006, "card cannot be hidden");
            c.addProperty("visibility", show ? 1 : 0);
            return ok(null);
        });
        s.on("POST", v + "apply", true, r -> {
            if (!r.has("deviceId", "csrBase64")) return fail(1001, "deviceId and csrBase64 required");
            java.security.cert.X509Certificate cert = CardAuthority.issue(r.s("csrBase64"), s.now(), s.rnd);
            if (cert == null) return fail(1003, "csr signature not valid");
            String id = s.id();
            r.acct.add("vcard", obj("certId", id, "deviceId", r.s("deviceId"), "messageToken", r.s("messageToken")));
            r.acct.addProperty("certId", id);
            r.acct.addProperty("certSN", cert.getSerialNumber().toString(16).toUpperCase());
            return ok(obj("certId", id, "encodeType", "base64", "certificateRaw", java.util.Base64.getEncoder().encodeToString(cert.getEncoded())));
        });
        s.on("GET", v + "unbind", true, r -> r.acct.remove("easyCard") == null ? fail(1004, "nothing bound") : ok(null));
        s.on("GET", v + "binding/current", true, r -> ok(r.acct.get("easyCard")));
        s.on("GET", v + "binding/my-tpcard/available", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.acct, "cards")) if (str(e.getAsJsonObject(), "easyCardExternalSN") != null) out.add(e);
            return ok(out);
        });
        s.on("POST", v + "binding/my-tpcard/{id}/bind", true, r -> {
            JsonObject c = byKey(arr(r.acct, "cards"), "id", r.v("id"));
            return c == null ? fail(1004, "no such card") : bind(s, r, str(c, "id"), str(c, "easyCardExternalSN"), str(c, "name"), false);
        });
        s.on("POST", v + "binding/custom-easycard/bind", true, r -> String.valueOf(r.s("externalSN")).matches("\\d{8,16}")
                ? bind(s, r, null, r.s("externalSN"), "EasyCard", true) : fail(1001, "bad card number"));
        // A wallet pass is made only for a card the user holds: the verified account's TaipeiPASS card or one of its cards (id or type).
        s.on("POST", P + "taipeipass-app/google-wallet/{card}/apply", true, r -> {
            if (!holds(r, r.v("card"))) return fail(1004, "card not held");
            String id = r.name() + "." + r.v("card");
            if (byKey(arr(r.acct, "passes"), "id", id) == null) arr(r.acct, "passes").add(obj("id", id));
            return ok("https://pay.google.com/gp/v/save/" + walletJwt(s, obj("iss", "city", "aud", "google", "typ", "savetowallet", "iat", s.now() / 1000,
                    "payload", obj("genericObjects", List.of(obj("id", id, "cardTitle", r.v("card"), "header", str(r.user(), "realName")))))));
        });
        s.on("POST", P + "taipeipass-app/google-wallet/{card}/my", true, r -> {
            if (!holds(r, r.v("card"))) return fail(1004, "card not held");
            return ok(byKey(arr(r.acct, "passes"), "id", r.name() + "." + r.v("card")));
        });
        s.on("GET", P + "utils/proxy/tpcdmarketing/healthPoint/getPoint", true, r -> {
            JsonElement p = r.acct.getAsJsonObject("healthPoints").get(String.valueOf(r.s("year")));
            return ok(obj("apiStatus", 200, "apiResult", p != null ? p : obj("wpoint", 0, "year", r.s("year"), "errMsg", "", "detail", List.of())));
        });
        // A city code names one of the server's contents by type and id; the reply is what the app shows for it (a dialog, a document or a page).
        s.on("POST", P + "taipeipass-app/scan/content", true, r -> {
            JsonObject b = r.json(), c = null;
            for (JsonElement e : s.db.getAsJsonArray("scanContents"))
                if (e.getAsJsonObject().get("type").equals(b.get("type")) && e.getAsJsonObject().get("id").equals(b.get("id"))) c = e.getAsJsonObject();
            if (c == null) return fail(1004, "no such code");
            b.addProperty("account", r.name());
            b.addProperty("scannedAt", s.now());
            arr(r.acct, "scans").add(b);
            return ok(c.get("result"));
        });
        // The contact-tracing check-in (the app's checkInUrl): a 15-digit venue code and the user's ID number; the reply is the record itself.
        s.on("POST", "mycode/checkin", false, r -> {
            JsonObject b = r.json();
            String venue = String.valueOf(str(b, "storeID")), name = String.valueOf(str(b, "fullContent")).replaceFirst("(?s).*場域名稱：\\s*(\\S+).*|(?s).*", "$1");
            if (!venue.matches("\\d{15}") || str(b, "uid") == null) return obj("message", "場所代碼錯誤");
            JsonObject rec = obj("storeNumber", venue, "storeName", name.isEmpty() ? venue : name, "logTime", str(b, "logTime"), "withPeopleNumber", b.get("withPeopleNumber").getAsInt());
            arr(s.db, "checkIns").add(rec);
            return rec;
        });
    }

    static String libraryStatus(CityServer s, Req r) {
        JsonObject l = r.acct.getAsJsonObject("library");
        if (l == null || str(l, "expireDate").compareTo(String.format("%tF", s.now())) < 0) return "NOT_APPLIED";
        return l.has("appliedAt") && s.now() < l.get("appliedAt").getAsLong() + 86_400_000L ? "PROCESSING" : "APPLIED";
    }

    static boolean applied(Req r, String k) {
        for (JsonElement e : arr(r.acct, "applied")) if (e.getAsString().equals(k)) return true;
        return false;
    }

    static boolean holds(Req r, String card) {
        // The TaipeiPASS card (a citizen's or the base card) is held by an account with a verified identity (level 1 and up).
        if ("TaipeiPASS".equals(card)) return Integer.parseInt(str(r.user(), "verifyLevel")) >= 1;
        for (JsonElement e : arr(r.acct, "cards")) {
            JsonObject c = e.getAsJsonObject();
            if (card.equals(str(c, "id")) || c.has("tpcard") && card.equals(str(c.getAsJsonObject("tpcard"), "id"))) return true;
        }
        return false;
    }

    /** A save-to-wallet JWT (HS256 under a key made at start; the wallet side is a stand-in that only keeps it). */
    static String walletJwt(CityServer s, JsonObject claims) {
        java.util.Base64.Encoder b = java.util.Base64.getUrlEncoder().withoutPadding();
        String body = b.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "." + b.encodeToString(claims.toString().getBytes(UTF_8));
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(WALLET_KEY, "HmacSHA256"));
            return body + "." + b.encodeToString(mac.doFinal(body.getBytes(UTF_8)));
        } catch (java.security.GeneralSecurityException e) { throw new IllegalStateException(e); }
    }

    static final byte[] WALLET_KEY = java.util.UUID.randomUUID().toString().getBytes(UTF_8);

    static void apply(CityServer s, Req r, String k) { if (!applied(r, k)) arr(r.acct, "applied").add(k); }

    static JsonObject bind(CityServer s, Req r, String id, String sn, String name, boolean custom) {
        JsonObject b = obj("myTpcardId", id, "authCode", s.id().substring(0, 8), "externalSN", sn, "name", name, "isCustomCard", custom);
        r.acct.add("easyCard", b);
        return ok(b);
    }
}
