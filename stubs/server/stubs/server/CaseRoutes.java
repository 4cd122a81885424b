// Stand-in for the city's server, for tests and local runs: 1999 cases, attachments, surveys, disaster reports and service-platform applications.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static stubs.server.CityServer.*;

final class CaseRoutes {
    static final String[] ITEM = {"CaseNo", "HashCaseNo", "Location", "LocationLatitude", "LocationLongitude", "SatisfyMark", "CaseFormType", "ApplyDte"};
    static final String[] COPY = {"ItemTypeUid", "Subject", "Content", "ApplyUser", "ApplyUserId", "ContactMphone", "ContactEmail", "Location",
            "LocationLongitude", "LocationLatitude", "IsProtectUserProfile", "ApplyUserGenderCode", "CaseFormType", "CaseFormArg"};

    static JsonObject g(Object data) { return ok(obj("Status", 1, "Message", "OK", "ApiStatus", 1, "Data", data)); }

    static JsonObject gFail(String msg) { return ok(obj("Status", 0, "Message", msg, "ApiStatus", 0, "Data", null)); }

    static void add(CityServer s) {
        String p = P + "utils/proxy/galnovik/";
        s.on("POST", p + "login", true, r -> {
            JsonObject b = r.json();
            if (!str(r.user(), "id").equals(str(b, "MbrId"))) return gFail("member does not match the signed-in user");
            b.addProperty("HashMbrId", hash(str(b, "MbrId")));
            b.addProperty("HashIdentityNo", hash(String.valueOf(str(b, "IdentityNo"))));
            return g(b);
        });
        s.on("POST", p + "myCaseForApp", true, r -> {
            JsonObject b = r.json(), pg = b.has("PaggingArg") ? b.getAsJsonObject("PaggingArg") : new JsonObject();
            String kw = InboxRoutes.or(str(b, "KeyWord"), ""), from = InboxRoutes.or(str(b, "DateS"), ""), to = InboxRoutes.or(str(b, "DateE"), "~");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : arr(r.acct, "cases")) {
                JsonObject c = e.getAsJsonObject();
                String d = str(c, "ApplyDte");
                if ((str(c, "Subject") + str(c, "Content") + str(c, "CaseNo")).contains(kw) && d.compareTo(from) >= 0 && d.compareTo(to + "~") <= 0) {
                    JsonObject i = new JsonObject();
                    for (String k : ITEM) i.add(k, c.get(k));
                    i.addProperty("ApplySubject", str(c, "Subject"));
                    i.addProperty("ApplyContent", str(c, "Content"));
                    i.addProperty("ProcessSituation", str(c, "CaseStatus"));
                    i.addProperty("ProcessSituationUS", str(c, "CaseStatus"));
                    i.addProperty("RowSequence", l.size() + 1);
                    l.add(i);
                }
            }
            int size = pg.has("pageSize") ? Math.max(pg.get("pageSize").getAsInt(), 1) : Math.max(l.size(), 1);
            int idx = pg.has("pageIndex") ? Math.max(pg.get("pageIndex").getAsInt(), 1) : 1;
            return g(obj("Total", l.size(), "TotalPage", (l.size() + size - 1) / size,
                    "Data", l.subList(Math.min((idx - 1) * size, l.size()), Math.min(idx * size, l.size()))));
        });
        s.on("POST", p + "caseDetail", true, r -> {
            JsonObject c = byKey(arr(r.acct, "cases"), "HashCaseNo", unq(r.s("hashCaseNo")));
            return c == null ? gFail("no such case") : g(details(c));
        });
        for (String[] f : new String[][]{{"caseEnAllaTiaFileNo", "reply"}, {"caseEnCaseFileNo", "case"}})
            s.on("POST", p + f[0], true, r -> {
                JsonObject c = anyCase(s, "HashCaseNo", unq(r.s("hashCaseNo")));
                if (c == null) return gFail("no such case");
                JsonArray out = new JsonArray();
                for (JsonElement e : arr(c, "Files")) if (f[1].equals(str(e.getAsJsonObject(), "FileType"))) out.add(e);
                return g(out);
            });
        s.on("POST", p + "tempCaseCreatByMbr", true, r -> {
            JsonObject b = r.json();
            if (or(str(b, "ItemTypeUid"), "").isEmpty()) return gFail("ItemTypeUid required");
            // The general form (0) needs a subject; a typed form hides it and needs its content and place instead, as a draft does.
            if ("0".equals(or(str(b, "CaseFormType"), "0")) ? or(str(b, "Subject"), "").isEmpty() : or(str(b, "Content"), "").isEmpty() || or(str(b, "Location"), "").isEmpty())
                return gFail("Subject, or Content and Location, required");
            JsonArray cases = arr(r.acct, "cases");
            String no = String.format("1999-%04d", s.db.get("caseSeq").getAsInt());
            s.db.addProperty("caseSeq", s.db.get("caseSeq").getAsInt() + 1);
            JsonObject c = obj("CaseNo", no, "HashCaseNo", hash(no), "DecryptionPassword", String.format("%04d", s.rnd.nextInt(10000)),
                    "ApplyDte", new java.text.SimpleDateFormat("yyyy/MM/dd a hh:mm:ss", java.util.Locale.TAIWAN).format(s.now()), "CaseStatus", "received", "SatisfyMark", false, "AllaTiaStatus", List.of(),
                    "CaseSatisfactionSurveys", List.of(), "CaseProcessStatus", List.of(obj("Status", "received", "StatusUS", "received")));
            for (String k : COPY) if (b.has(k)) c.add(k, b.get(k));
            files(s, c, b, no);
            cases.add(c);
            // A case filed from the member's draft (its UncSeqNo) uses the draft up.
            JsonElement d = r.acct.get("draft");
            if (d != null && d.isJsonObject() && str(d.getAsJsonObject(), "UncSeqNo").equals(str(b, "UncSeqNo"))) r.acct.remove("draft");
            return g(no);
        });
        s.on("POST", p + "caseDataWorkUpByMbr", true, r -> {
            JsonObject b = r.json(), c = byKey(arr(r.acct, "cases"), "CaseNo", str(b, "UncSeqNo"));
            if (c == null) c = byKey(arr(r.acct, "cases"), "HashCaseNo", str(b, "UncSeqNo"));
            if (c == null) return draft(s, r.acct, b);
            arr(c, "AllaTiaStatus").add(obj("CaseNo", str(c, "CaseNo"), "HandleSerilNo", String.valueOf(arr(c, "AllaTiaStatus").size() + 1),
                    "ReplyContent", str(b, "Content"), "ReplyDte", String.format("%tF", s.now())));
            files(s, c, b, str(c, "CaseNo"));
            return g(obj("CaseNo", str(c, "CaseNo"), "HaseCaseNo", str(c, "HashCaseNo")));
        });
        s.on("POST", p + "tempCaseSearchOne", true, r -> r.acct.has("draft") && !r.acct.get("draft").isJsonNull() ? g(r.acct.get("draft")) : gFail("no draft"));
        s.on("POST", p + "tempCaseDelete", true, r -> {
            boolean had = r.acct.has("draft") && !r.acct.get("draft").isJsonNull();
            r.acct.remove("draft");
            return had ? g("deleted") : gFail("no draft");
        });
        s.on("POST", p + "caseSearchOne", true, r -> {
            JsonObject b = r.json();
            JsonObject c = anyCase(s, "CaseNo", str(b, "CaseId"));
            return c != null && str(c, "DecryptionPassword").equals(str(b, "CasePassword")) ? g(details(c)) : gFail("case number or password wrong");
        });
        s.on("POST", p + "saveSatisfactionSurvey", true, r -> {
            JsonObject b = r.json(), c = byKey(arr(r.acct, "cases"), "CaseNo", str(b, "ServiceSerilUno"));
            if (c == null) c = byKey(arr(r.acct, "cases"), "HashCaseNo", str(b, "ServiceSerilUno"));
            if (c == null) return gFail("no such case");
            if (!c.get("SatisfyMark").getAsBoolean()) return gFail("no survey open for this case");
            c.addProperty("SatisfyMark", false);
            arr(c, "CaseSatisfactionSurveys").add(b);
            return g("saved");
        });
        s.on("POST", "TCGFrontAPI/Uploader/UploadAttachment", false, r -> {
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(r.raw);
            List<String> nos = new ArrayList<>();
            while (m.find()) {
                String no = "F" + s.id().substring(0, 8);
                arr(s.db, "uploads").add(obj("no", no, "name", m.group(1)));
                nos.add(no);
            }
            return nos.isEmpty() ? obj("msg", "no file", "fileNo", "") : obj("msg", "OK", "fileNo", String.join(",", nos));
        });
        s.on("GET", P + "utils/proxy/disasterOperationSys/getList", true, r -> {
            String from = InboxRoutes.or(r.s("startDate"), ""), to = InboxRoutes.or(r.s("endDate"), "~") + "~";
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("disasters")) {
                String t = str(e.getAsJsonObject(), "CaseCommunicateTime");
                if (t.compareTo(from) >= 0 && t.compareTo(to) <= 0) out.add(e);
            }
            return ok(obj("apiStatus", 200, "apiResult", out));
        });
        s.on("GET", P + "utils/proxy/disasterOperationSys/checkEocOpen", true, r -> ok(obj("apiStatus", 200, "apiResult", s.db.get("eocOpen"))));
        s.on("POST", P + "utils/proxy/servicetaipei/getDataByMemberNo", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.acct, "platform")) if (str(e.getAsJsonObject(), "memberno").equals(r.s("memberNo"))) out.add(e);
            return ok(out);
        });
        // The service platform's token, for the signed-in member only.
        s.on("POST", P + "utils/proxy/servicetaipei/getAccessToken", true, r -> str(r.user(), "id").equals(r.s("userId"))
                ? ok(s.pend("servicetaipei", obj("account", r.name()))) : fail(1001, "userId is not the signed-in member"));
    }

    /** The case form's "save draft" (no case number, or its draft's): the member's one draft, as tempCaseSearchOne gives it back. */
    static JsonObject draft(CityServer s, JsonObject acct, JsonObject b) {
        String no = or(str(b, "UncSeqNo"), null), content = or(str(b, "Content"), ""), arg = or(str(b, "CaseFormArg"), "{}");
        JsonElement old = acct.get("draft");
        if (no != null && (old == null || old.isJsonNull() || !no.equals(str(old.getAsJsonObject(), "UncSeqNo")))) return gFail("no such case or draft");
        if (or(str(b, "ItemTypeUid"), "").isEmpty()) return gFail("ItemTypeUid required");
        if ("0".equals(or(str(b, "CaseFormType"), "0")) ? or(str(b, "Subject"), "").isEmpty() : content.isEmpty() || or(str(b, "Location"), "").isEmpty())
            return gFail("Subject, or Content and Location, required");
        if (content.length() > 4000) return gFail("Content over 4000 characters");
        JsonObject t = itemType(str(b, "ItemTypeUid"));
        JsonObject d = obj("UncSeqNo", no != null ? no : "T-" + s.id().substring(0, 8), "ItemTypeName", t == null ? "" : str(t, "CategoryName"),
                "ItemTypeNameUS", t == null ? "" : str(t, "CategoryNameUS"), "AttchmentsData", List.of());
        for (String k : COPY) if (b.has(k)) d.add(k, b.get(k));
        d.add("CaseFormArg", com.google.gson.JsonParser.parseString(arg));
        for (JsonElement e : arr(b, "Attchments")) {
            JsonObject u = byKey(arr(s.db, "uploads"), "no", e.getAsString());
            arr(d, "AttchmentsData").add(obj("AttchmentFileNo", e.getAsString(), "AttchmentFileName", u == null ? e.getAsString() : str(u, "name"), "SaveFileNames", e.getAsString()));
        }
        acct.add("draft", d);
        return g(obj("CaseNo", str(d, "UncSeqNo"), "HaseCaseNo", ""));
    }

    /** The city's case type of this id, from the case types the app ships (src/main/assets/case_types.json, read from the repository root), or null. */
    static JsonObject itemType(String uid) {
        try (java.io.Reader in = java.nio.file.Files.newBufferedReader(java.nio.file.Path.of("src/main/assets/case_types.json"))) {
            return byKey(com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("CaseTypes"), "CategoryUID", uid);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    static void files(CityServer s, JsonObject c, JsonObject b, String no) {
        if (!b.has("Attchments") || !b.get("Attchments").isJsonArray()) return;
        for (JsonElement e : b.getAsJsonArray("Attchments")) {
            String f = e.isJsonObject() ? str(e.getAsJsonObject(), "AttchmentFileNo") : e.getAsString();
            arr(c, "Attchments").add(e);
            arr(c, "Files").add(obj("CaseNo", no, "FileType", "case", "SaveFileNames", f, "HandleSerilNo", String.valueOf(arr(c, "Files").size() + 1)));
        }
    }

    /** A case of any account (a case looked up by number and its files need not be the user's). */
    static JsonObject anyCase(CityServer s, String key, String value) {
        for (JsonObject a : s.accounts.values()) {
            JsonObject c = byKey(arr(a, "cases"), key, value);
            if (c != null) return c;
        }
        return null;
    }

    /** A case as its details reply gives it: the current process status, without the server's file list. */
    static JsonObject details(JsonObject c) {
        JsonObject d = c.deepCopy();
        JsonArray st = arr(c, "CaseProcessStatus");
        d.add("CaseProcessStatus", st.isEmpty() ? null : st.get(st.size() - 1));
        d.remove("Files");
        return d;
    }

    /** The app sends a case's hash number inside double quotes. */
    static String unq(String v) { return v == null ? null : v.replaceAll("^\"|\"$", ""); }

    static String hash(String v) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(v.getBytes(StandardCharsets.UTF_8))).substring(0, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
