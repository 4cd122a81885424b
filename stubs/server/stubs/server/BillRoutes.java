// Stand-in for the city's server, for tests and local runs: PayTaipei bills, saved bills, payment records, payment items and payment account.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import stubs.server.CityServer.Req;
import static stubs.server.CityServer.*;

final class BillRoutes {
    static JsonObject pt(Object content) {
        return ok(obj("apiStatus", 200, "apiResult", obj("retCode", "0000", "retMsg", "OK", "content", content)));
    }

    /**
     * Failures differ from success only by retCode and a null content, e.g. 2001 when no unpaid
     * bill matches.
     */
    static JsonObject ptFail(String code, String msg) {
        return ok(obj("apiStatus", 200, "apiResult", obj("retCode", code, "retMsg", msg, "content", null)));
    }

    static void add(CityServer s) {
        String p = P + "utils/proxy/paytaipei/", b = P + "bill/paytaipei/payment-items/my";
        s.on("POST", p + "getItemCategories", true, r -> pt(obj("categories", s.db.get("billCategories"))));
        s.on("POST", p + "getReferenceData", true, r -> pt(s.db.get("billReference")));
        s.on("POST", p + "keywordsearch", true, r -> {
            // Matches the lower-cased keyword inside itemName and itemEngName joined by a space; a
            // missing keyword searches for the text null.
            String k = String.valueOf(r.s("keyword")).toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : items(s)) {
                JsonObject i = e.getAsJsonObject();
                if ((str(i, "itemName") + " " + str(i, "itemEngName")).toLowerCase().contains(k))
                    out.add(obj("ItmeId", i.get("itemId"), "ItemName", str(i, "itemName"), "ItemEngName", str(i, "itemEngName"), "ItemUrl", str(i, "itemURL")));
            }
            return pt(obj("paymentItems", out));
        });
        s.on("POST", p + "queryBill", true, r -> {
            if (!r.has("itemId")) return ptFail("9001", "itemId required");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("bills")) {
                JsonObject o = e.getAsJsonObject();
                String key = str(o, "key");
                // A bill matches on itemId, no paidBy, and a key equal to any of parameter1 to
                // parameter3.
                if (str(o, "itemId").equals(r.s("itemId")) && !o.has("paidBy") && (key.equals(r.s("parameter1")) || key.equals(r.s("parameter2")) || key.equals(r.s("parameter3"))))
                    out.add(obj("billKey", o.get("billKey"), "billNumber", str(o, "billNumber"), "totalAmt", o.get("totalAmt"), "dueDate", str(o, "dueDate"),
                            "fieldName", str(o, "fieldName"), "fieldData", key));
            }
            return out.isEmpty() ? ptFail("2001", "no unpaid bill found") : pt(obj("bills", out));
        });
        s.on("POST", p + "getBindingItem", true, r -> pt(obj("bindingItem", arr(r.acct, "bindings"))));
        s.on("POST", p + "addBindingItem", true, r -> {
            JsonObject in = r.json();
            if (!in.has("itemId") || !in.has("fields")) return ptFail("9001", "itemId and fields required");
            JsonArray l = arr(r.acct, "bindings");
            // Saving the same itemId with equal fields JSON twice gives 3001; a new binding gets
            // its id from next.
            for (JsonElement e : l)
                if (e.getAsJsonObject().get("itemId").equals(in.get("itemId")) && e.getAsJsonObject().get("fields").equals(in.get("fields"))) return ptFail("3001", "bill already saved");
            l.add(obj("itemId", in.get("itemId"), "bindingId", next(l, "bindingId"), "fields", in.get("fields")));
            return pt(obj("bindingItem", l));
        });
        s.on("POST", p + "deleteBindingItem", true, r -> removeBy(arr(r.acct, "bindings"), "bindingId", r.s("bindingId"))
                ? pt(obj("bindingItem", arr(r.acct, "bindings"))) : ptFail("3004", "no such saved bill"));
        s.on("POST", p + "getMyPaymentRecord", true, r -> {
            // Newest first by paymentDate; pageCnt 0 or less puts every record on one page. With
            // 25 records, pageCnt 10 and page 3, the slice is 20 to 24; page 4 starts at min(30,
            // 25) and comes back empty rather than failing.
            List<JsonElement> all = InboxRoutes.sorted(arr(r.acct, "payments"), "paymentDate", "desc");
            int size = r.i("pageCnt") <= 0 ? Math.max(all.size(), 1) : r.i("pageCnt"), pg = Math.max(r.i("page"), 1);
            List<JsonElement> l = all.subList(Math.min((pg - 1) * size, all.size()), Math.min(pg * size, all.size()));
            return pt(obj("totalCount", all.size(), "page", pg, "bills", l));
        });
        s.on("POST", p + "getPaymentRecordContent", true, r -> {
            JsonObject o = byKey(arr(r.acct, "payments"), "billKey", r.s("billKey"));
            return o == null ? ptFail("3004", "no such record") : pt(details(o));
        });
        s.on("POST", p + "getCityBanner", true, r -> pt(obj("items", s.db.get("cityBanners"))));
        s.on("POST", p + "getPaymentResultByAccessToken", true, r -> {
            JsonObject t = s.pended(r.s("accessToken"), "paid");
            // The paid token must exist and belong to the caller; otherwise the answer is status 0
            // with an error message, still inside a success envelope.
            if (t == null || !r.name().equals(str(t, "account"))) return pt(obj("errorMessage", "unknown access token", "status", 0));
            JsonObject o = byKey(arr(r.acct, "payments"), "billKey", str(t, "billKey"));
            // The answer follows the outcome stored for the payment: 1 (done) only when the biller received it (2), else 0.
            return pt(obj("errorMessage", "", "status", o.get("status").getAsInt() == 2 ? 1 : 0, "bills", List.of(details(o))));
        });
        s.on("POST", "_stub/pay", false, r -> {
            // Pays without sign-in for a named account: paidBy hides the bill from queryBill, a
            // payment record is added with the given status or the default 2, and the paid token
            // is returned.
            JsonObject a = s.accounts.get(r.s("account")), o = byKey(s.db.getAsJsonArray("bills"), "billKey", r.s("billKey"));
            if (a == null || o == null || o.has("paidBy")) return fail(1004, "no such account or unpaid bill");
            o.addProperty("paidBy", r.s("account"));
            arr(a, "payments").add(obj("billKey", o.get("billKey"), "billNumber", str(o, "billNumber"), "paymentDate", String.format("%tF %<tT", s.now()),
                    "totalAmt", o.get("totalAmt"), "itemId", o.get("itemId"), "status", r.has("status") ? r.i("status") : 2, // PayTaipei's outcome: 2 received by the biller, 1 not paid, -3 not valid
                    "detailField", List.of(obj("fieldName", str(o, "fieldName"), "fieldData", str(o, "key")))));
            return ok(obj("accessToken", s.pend("paid", obj("account", r.s("account"), "billKey", r.s("billKey")))));
        });
        s.on("GET", b, true, r -> {
            JsonArray out = new JsonArray();
            // Returns all saved items, or only those with the itemId given.
            for (JsonElement e : arr(r.acct, "paymentItems"))
                if (!r.has("itemId") || r.s("itemId").equals(str(e.getAsJsonObject(), "itemId"))) out.add(e);
            return ok(out);
        });
        s.on("POST", b + "/bind", true, r -> {
            JsonObject in = r.json();
            if (!in.has("itemId") || !in.has("fields")) return fail(1001, "itemId and fields required");
            JsonArray l = arr(r.acct, "paymentItems");
            // Unlike addBindingItem, there is no duplicate check; the id comes from next over this
            // list.
            JsonObject o = obj("itemId", in.get("itemId"), "bindingId", next(l, "bindingId"), "fields", in.get("fields"));
            l.add(o);
            return ok(o);
        });
        s.on("POST", b + "/unbind", true, r -> {
            boolean any = false;
            // Each id in the request's list is tried, and one removal is enough to succeed.
            for (JsonElement e : r.list()) any |= removeBy(arr(r.acct, "paymentItems"), "bindingId", e.getAsString());
            return any ? ok(null) : fail(1004, "no such saved item");
        });
        s.on("GET", P + "bill/payment/account", true, r -> ok(account(r, r.s("deviceId"))));
        s.on("POST", P + "bill/payment/account/update", true, r -> {
            // Needs both fields and terms already accepted through easyPay/agree; the entry stored
            // under deviceId, with bindingStatus 1, replaces any earlier one for that device.
            if (!r.has("deviceId", "accountName")) return fail(1001, "deviceId and accountName required");
            if (!r.acct.get("easyPayAgreed").getAsBoolean()) return fail(1007, "EasyPay terms not accepted");
            JsonObject o = obj("accountName", r.s("accountName"), "bindingStatus", 1);
            r.acct.getAsJsonObject("payAccounts").add(r.s("deviceId"), o);
            return ok(o);
        });
        s.on("POST", P + "easyPay/isEligible", true, r -> r.acct.get("easyPayAgreed").getAsBoolean() ? ok(null) : fail(1007, "EasyPay terms not accepted"));
        s.on("POST", P + "easyPay/agree", true, r -> {
            r.acct.addProperty("easyPayAgreed", true);
            // The reply is the EasyPay page the app opens next (an outside service: a plain stand-in page here).
            return ok("http://127.0.0.1:" + s.port() + "/_stub/easypay?account=" + r.name());
        });
        s.on("GET", "_stub/easypay", false, r -> ok("EasyPay terms accepted by " + r.s("account")));
    }

    static JsonArray items(CityServer s) { return s.db.getAsJsonObject("billReference").getAsJsonArray("paymentItems"); }

    /**
     * Largest id plus one: an empty list gives 1 and ids 1, 4, 2 give 5, so removing the highest
     * id lets it be handed out again.
     */
    static int next(JsonArray l, String k) {
        int n = 0;
        for (JsonElement e : l) n = Math.max(n, e.getAsJsonObject().get(k).getAsInt());
        return n + 1;
    }

    static JsonObject details(JsonObject o) {
        return obj("billKey", o.get("billKey"), "itemId", o.get("itemId"), "totalAmt", o.get("totalAmt"), "status", o.get("status"),
                "errorMessage", "", "detailField", o.get("detailField"));
    }

    static JsonObject account(Req r, String device) {
        // A device with no entry gets an empty name and bindingStatus 0; String.valueOf turns a
        // missing device into the key null.
        JsonElement e = r.acct.getAsJsonObject("payAccounts").get(String.valueOf(device));
        return e != null ? e.getAsJsonObject() : obj("accountName", "", "bindingStatus", 0);
    }
}
