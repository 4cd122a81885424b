// Stand-in for the city's server, for tests and local runs: coupons, wallet, stores, promotions, categories and tickets.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import stubs.server.CityServer.Req;
import static stubs.server.CityServer.*;

final class CouponRoutes {
    static void add(CityServer s) {
        String c = P + "offers/coupons", st = P + "offers/stores";
        s.on("GET", P + "offers/all/my/count", true, r -> ok(obj("couponCount", wallet(s, r, true).get("couponRecords").getAsJsonArray().size(),
                "stimulusVoucherCount", 0, "dadaochengFireworkCouponUnusedCount", 0, "dadaochengFireworkCouponUsedCount", 0)));
        s.on("GET", c + "/my", true, r -> page(List.of(wallet(s, r, true)), 1, 0));
        s.on("GET", c + "/my/histories", true, r -> page(List.of(wallet(s, r, false)), 1, 0));
        s.on("GET", c + "/token", true, r -> ok(s.pend("coupontoken", obj("account", r.name()))));
        s.on("GET", c + "/category", true, r -> {
            JsonObject t = s.pended(r.s("couponToken"), "coupontoken");
            return t == null || !r.name().equals(str(t, "account")) ? fail(1003, "coupon token unknown or expired") : ok(s.db.getAsJsonArray("offerCategories"));
        });
        s.on("POST", c + "/my/receive", true, r -> receive(s, r, coupon(s, r.s("couponId"))));
        s.on("POST", c + "/my/use", true, r -> use(s, r, byKey(arr(r.acct, "coupons"), "id", r.s("userCouponId"))));
        s.on("POST", c + "/my/receiveThenUse", true, r -> {
            JsonObject d = detail(s, r.s("convertCode"), "code");
            if (d == null || !has(d, "couponIds", r.s("couponId"))) return fail(1041100, "store does not accept this coupon");
            JsonObject got = receive(s, r, coupon(s, r.s("couponId")));
            if (got.get("status").getAsInt() != 0) return got;
            JsonArray l = arr(r.acct, "coupons");
            return use(s, r, l.get(l.size() - 1).getAsJsonObject());
        });
        s.on("GET", c + "/searchBy/store", false, r -> {
            JsonObject d = detail(s, r.s("storeDetailCode"), "code");
            JsonArray out = new JsonArray();
            if (d != null) for (JsonElement e : d.getAsJsonArray("couponIds")) out.add(coupon(s, e.getAsString()));
            return ok(out);
        });
        s.on("GET", P + "offers/promotions", false, r -> {
            List<JsonElement> l = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement e : s.db.getAsJsonArray("stores"))
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("storeDetails"))
                    for (JsonElement id : arr(d.getAsJsonObject(), "promotionIds")) if (seen.add(id.getAsString())) l.add(promotion(s, id.getAsString(), d.getAsJsonObject()));
            return page(InboxRoutes.sorted(l, InboxRoutes.or(r.s("sort"), "createTime"), r.s("order")), r.i("page"), r.i("size"));
        });
        s.on("GET", c, false, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : s.db.getAsJsonArray("coupons")) {
                JsonObject o = e.getAsJsonObject();
                if (picked(r, "categoryId") && !r.s("categoryId").equals(str(o, "categoryId")) && !subItemOf(s, r.s("categoryId"), str(o, "categoryId"))) continue;
                boolean named = r.has("storeName") && str(o, "name").contains(r.s("storeName")); // a keyword names the coupon or one of its stores
                if (!storesOf(s, str(o, "id"), d -> (!r.has("storeName") || named || str(d, "name").contains(r.s("storeName")))
                        && (!picked(r, "city") || r.s("city").equals(str(d, "city"))) && (!picked(r, "district") || r.s("district").equals(str(d, "district")))
                        && (!r.has("storeDetailId") || r.s("storeDetailId").equals(str(d, "id")))).isEmpty()) l.add(o);
            }
            return page(InboxRoutes.sorted(l, InboxRoutes.or(r.s("sortFieldName"), "createTime"), r.s("sortOrder")), r.i("page"), r.i("size"));
        });
        s.on("GET", c + "/{id}", false, r -> {
            JsonObject o = coupon(s, r.v("id"));
            return o == null ? fail(1004, "no such coupon") : ok(o);
        });
        s.on("GET", st + "/searchBy/Coupon", false, r -> page(storesOf(s, r.s("couponId"), d -> true), 1, 0));
        s.on("GET", P + "offers/venues/searchBy/Promotion", false, r -> page(stores(s, d -> has(d, "promotionIds", r.s("promotionId"))), 1, 0));
        s.on("GET", st + "/ae41f2aa-a4cc-4950-9f8b-71dbb5360af0", false, r -> {
            List<JsonElement> l = stores(s, d -> str(d, "id").equals(r.s("storeDetailId")) || str(d, "code").equals(r.s("storeDetailId")));
            return l.isEmpty() ? fail(1004, "no such store") : ok(l.get(0));
        });
        s.on("GET", st, false, r -> page(stores(s, d -> (!picked(r, "city") || r.s("city").equals(str(d, "city")))
                && (!picked(r, "district") || r.s("district").equals(str(d, "district"))) && (!r.has("storeDetailId") || r.s("storeDetailId").equals(str(d, "id")))
                && (!picked(r, "categoryId") || has(d, "categoryIds", r.s("categoryId")) || arr(d, "categoryIds").asList().stream().anyMatch(root -> subItemOf(s, r.s("categoryId"), root.getAsString())))), r.i("page"), r.i("size")));
        s.on("GET", P + "offers/category/relate-storeDetail/list", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("offerCategories")) if (str(e.getAsJsonObject(), "offerType").equals(r.s("offerType"))) out.add(e);
            return ok(out);
        });
        s.on("GET", P + "utils/proxy/cst/store/search", false, r -> {
            List<String> types = r.has("couponTypes") ? List.of(r.s("couponTypes").split(",")) : null; // the promotion's categories: stores of one of them
            double lng = Double.parseDouble(InboxRoutes.or(r.s("lng"), "121.5654")), lat = Double.parseDouble(InboxRoutes.or(r.s("lat"), "25.0330"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : stores(s, d -> types == null || arr(d, "categoryIds").asList().stream().anyMatch(t -> types.contains(t.getAsString())))) for (JsonElement de : e.getAsJsonObject().getAsJsonArray("storeDetails")) {
                JsonObject d = de.getAsJsonObject();
                double km = Math.hypot((Double.parseDouble(str(d, "xcoordinate")) - lng) * 101, (Double.parseDouble(str(d, "ycoordinate")) - lat) * 111);
                l.add(obj("id", str(d, "id"), "name", str(d, "name"), "logoImageURL", str(e.getAsJsonObject(), "imageUrl"), "distance", String.format("%.2f", km),
                        "address", str(d, "address"), "earlyBird", false, "km", km));
            }
            l.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
            return ok(obj("apiStatus", 200, "apiResult", obj("totalPages", 1, "currentPage", 1, "itemsPerPage", l.size(), "totals", l.size(), "list", l)));
        });
        s.on("POST", P + "utils/proxy/tpcdmarketing/ticket/searchTicket", true, r -> ok(obj("apiStatus", 200, "apiResult", s.db.get("tickets"))));
        s.on("POST", P + "utils/proxy/tpcdmarketing/ticket/myOrders", true, r -> {
            JsonArray o = new JsonArray();
            int lost = 0;
            for (JsonElement e : arr(r.acct, "orders")) { // sdType G: the orders still in use, L: those past their end date
                boolean past = str(e.getAsJsonObject(), "CP_EDATE").substring(0, 10).compareTo(String.format("%tY/%<tm/%<td", s.now())) < 0;
                if (r.has("sdType") && r.s("sdType").equals(past ? "G" : "L")) continue;
                o.add(e);
                if (past) lost++;
            }
            return ok(obj("apiStatus", 200, "apiResult", obj("MY_ORDER_CNT", o.size(), "LOSE_CNT", lost, "ORDERS", o)));
        });
        s.on("POST", "api/JRS/ActList", false, r -> {
            JsonArray o = new JsonArray();
            for (JsonElement e : s.db.getAsJsonObject("tickets").getAsJsonArray("HOT_DST")) {
                JsonObject d = e.getAsJsonObject();
                if ((!r.has("VENUE_ID") || r.s("VENUE_ID").equals(str(d, "VENUE_ID"))) && (!r.has("SEARCH") || str(d, "CP_NAME").contains(r.s("SEARCH"))) && ofTypes(r, d)) o.add(d);
            }
            return obj("Code", o.isEmpty() ? "1" : "00", "Msg", o.isEmpty() ? "no activities" : "OK", "ReturnTime", String.valueOf(s.now()), "ITEMS", o);
        });
        s.on("POST", "api/JRS/SPSInfo", false, r -> {
            // The venue service holds its own venues (jrsVenues): the ticket service's hot list may still name one it has dropped.
            JsonObject v = has(s.db, "jrsVenues", r.s("VENUE_ID")) ? byKey(s.db.getAsJsonObject("tickets").getAsJsonArray("VENUE"), "VENUE_ID", r.s("VENUE_ID")) : null;
            if (v == null) return obj("Code", "2", "Msg", "no such venue", "ReturnTime", String.valueOf(s.now()));
            JsonObject o = v.deepCopy();
            o.addProperty("Code", "00"); o.addProperty("Msg", "OK");
            JsonArray cp = new JsonArray();
            for (JsonElement e : s.db.getAsJsonObject("tickets").getAsJsonArray("HOT_DST")) if (str(v, "VENUE_ID").equals(str(e.getAsJsonObject(), "VENUE_ID"))) cp.add(e);
            o.add("CP", cp);
            return o;
        });
    }

    /** An activity that matches each list the request names (an empty list matches all): one of its visitor types (DST_TYPE), its venue type (CP_TYPE), its area (VENUE_ADDR_DIST). */
    static boolean ofTypes(Req r, JsonObject d) {
        JsonArray dst = new JsonArray();
        for (JsonElement t : arr(d, "DST_TYPE")) dst.add(str(t.getAsJsonObject(), "DST_ID"));
        JsonArray cp = new JsonArray(), area = new JsonArray();
        cp.add(str(d, "CP_TYPE"));
        area.add(str(d, "VENUE_ADDR_DIST"));
        return picked(r, "DST_TYPE", dst) && picked(r, "CP_TYPE", cp) && picked(r, "VENUE_ADDR_DIST", area);
    }

    /** Whether the request's list under key is empty or names one of the values. */
    static boolean picked(Req r, String key, JsonArray values) {
        JsonElement want = r.body.isJsonObject() ? r.body.getAsJsonObject().get(key) : null;
        if (want == null || !want.isJsonArray() || want.getAsJsonArray().isEmpty()) return true;
        for (JsonElement v : values) if (want.getAsJsonArray().contains(v)) return true;
        return false;
    }

    /** A store's promotion: the offer with its period (the offer's use period) and the store branch that runs it. */
    static JsonObject promotion(CityServer s, String id, JsonObject d) {
        JsonObject o = coupon(s, id).deepCopy();
        o.add("promotionStartTime", o.get("convertStartTime"));
        o.add("promotionEndTime", o.get("convertEndTime"));
        o.addProperty("venueDetailName", str(d, "name"));
        return o;
    }

    /** Whether the request filters by k: the app's "-9999" entries ("City", "District") stand for every one. */
    static boolean picked(CityServer.Req r, String k) { return r.has(k) && !r.s(k).equals("-9999"); }

    /** Whether the offer categories list the sub item under the root category. */
    static boolean subItemOf(CityServer s, String subItemId, String rootItemId) {
        for (JsonElement e : s.db.getAsJsonArray("offerCategories"))
            if (str(e.getAsJsonObject(), "subItemId").equals(subItemId) && str(e.getAsJsonObject(), "rootItemId").equals(rootItemId)) return true;
        return false;
    }

    static JsonObject coupon(CityServer s, String id) { return byKey(s.db.getAsJsonArray("coupons"), "id", id); }

    static boolean has(JsonObject o, String k, String v) {
        for (JsonElement e : arr(o, k)) if (e.getAsString().equals(v)) return true;
        return false;
    }

    static JsonObject detail(CityServer s, String v, String k) {
        for (JsonElement e : s.db.getAsJsonArray("stores"))
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("storeDetails")) if (String.valueOf(v).equals(str(d.getAsJsonObject(), k))) return d.getAsJsonObject();
        return null;
    }

    static List<JsonElement> stores(CityServer s, Predicate<JsonObject> keep) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("stores")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonArray ds = new JsonArray();
            for (JsonElement d : o.getAsJsonArray("storeDetails")) if (keep.test(d.getAsJsonObject())) ds.add(d);
            o.add("storeDetails", ds);
            if (!ds.isEmpty()) out.add(o);
        }
        return out;
    }

    static List<JsonElement> storesOf(CityServer s, String couponId, Predicate<JsonObject> keep) {
        return stores(s, d -> has(d, "couponIds", couponId) && keep.test(d));
    }

    static JsonObject wallet(CityServer s, Req r, boolean valid) {
        JsonArray recs = new JsonArray(), infos = new JsonArray();
        for (JsonElement e : arr(r.acct, "coupons")) {
            JsonObject o = e.getAsJsonObject(), info = coupon(s, str(o, "couponId"));
            boolean live = "R".equals(str(o, "status")) && o.get("convertEndTime").getAsLong() > s.now();
            if (live != valid || (r.has("type") && !r.s("type").equals(str(info, "type")))) continue;
            recs.add(o);
            if (!infos.contains(info)) infos.add(info);
        }
        return obj("couponInfos", infos, "couponRecords", recs);
    }

    static JsonObject receive(CityServer s, Req r, JsonObject c) {
        if (c == null) return fail(1004, "no such coupon");
        long now = s.now();
        int mine = 0;
        for (JsonElement e : arr(r.acct, "coupons")) if (str(c, "id").equals(str(e.getAsJsonObject(), "couponId"))) mine++;
        if (now < c.get("receiveStartTime").getAsLong() || now > c.get("receiveEndTime").getAsLong()) return fail(1041010, "coupon not open for claiming");
        if (c.get("piece").getAsInt() <= 0) return fail(1041010, "no coupons left");
        if (mine >= c.get("userReceiveLimit").getAsInt()) return fail(1041010, "claim limit reached");
        c.addProperty("piece", c.get("piece").getAsInt() - 1);
        arr(r.acct, "coupons").add(obj("id", s.id(), "couponId", str(c, "id"), "userId", str(r.user(), "id"), "status", "R", "codeType", str(c, "codeType"),
                "type", c.get("type"), "createTime", now, "lastUpdateTime", now, "convertStartTime", c.get("convertStartTime"),
                "convertEndTime", c.get("convertEndTime"), "amount", 0, "shortdescription", str(c, "shortdescription"), "storeFullName", null));
        return ok(null);
    }

    static JsonObject use(CityServer s, Req r, JsonObject rec) {
        JsonObject at = detail(s, r.s("convertCode"), "code");
        if (rec != null && "U".equals(str(rec, "status")) && r.has("amount") && rec.get("amount").getAsInt() == 0 && at != null && str(at, "name").equals(str(rec, "storeFullName"))) {
            rec.addProperty("amount", r.i("amount")); // a use that took no amount (type 2 is used when its store is scanned) records the amount entered after it
            return ok(null);
        }
        if (rec == null || !"R".equals(str(rec, "status"))) return fail(1041010, "coupon not in wallet or already used");
        long now = s.now();
        if (now < rec.get("convertStartTime").getAsLong() || now > rec.get("convertEndTime").getAsLong()) return fail(1041010, "coupon not usable now");
        JsonObject d = detail(s, r.s("convertCode"), "code");
        if (d == null || !has(d, "couponIds", str(rec, "couponId"))) return fail(1041100, "store does not accept this coupon");
        if (rec.get("type").getAsInt() == 1 && !r.has("amount")) return ok(null); // a type-1 coupon's store is checked first; the amount entry that follows uses it
        rec.addProperty("status", "U");
        rec.addProperty("amount", r.i("amount"));
        rec.addProperty("storeFullName", str(d, "name"));
        rec.addProperty("lastUpdateTime", now);
        return ok(null);
    }
}
