// Stand-in for the city's server, for tests and local runs: sign-in, tokens, devices, config, version, registration and account recovery.
package stubs.server;

import com.google.gson.JsonObject;
import java.util.List;
import stubs.server.CityServer.Reply;
import stubs.server.CityServer.Req;
import static stubs.server.CityServer.*;

final class AuthRoutes {
    /**
     * Each pair is a path segment under registration/ and the verifyLevel that kind's
     * account/apply step writes; kinds starting with upgrade raise the signed-in account instead
     * of creating one.
     */
    static final String[][] KINDS = {{"basic", "1"}, {"ocr/idCard", "8"}, {"ocr/immigrationCard", "9"}, {"twca", "3"}, {"upgrade/ocr/idCard", "8"}, {"upgrade/twca", "3"}};
    /** The account changes a suspended account may ask for: resume ("1", "2": the two ways the resume screen offers) or remove. */
    static final java.util.List<String> ACCOUNT_TYPES = java.util.Arrays.asList("1", "2", "remove");

    /**
     * Adds the fixed routes, then nine registration routes for each of the six KINDS, 54 in all.
     */
    static void add(CityServer s) {
        s.on("POST", "oauth/logout", true, r -> {
            // An unregister code is sent before the session is dropped, so devices/my/unregister,
            // which finds the account by that code alone, can still unbind the device after
            // sign-out.
            sendTo(s, r, "unregister");
            // refresh maps a refresh token to its access token's key (token reads it the same
            // way), so this removes the refresh entry by key and the next line removes the access
            // entry by value.
            s.refresh.remove(str(r.tok, "refresh"));
            s.tokens.values().remove(r.tok);
            return ok(null);
        });
        // Both these and the empty path reach token, which picks the grant from the fields it
        // finds.
        s.on("POST", "oauth/*", false, r -> token(s, r));
        s.on("POST", "", false, r -> token(s, r));
        s.on("GET", "api/version", false, r -> s.db.get("version"));
        s.on("GET", P + "taipeipass-app/config/public", false, r -> ok(s.db.get("config")));
        // Device name and id come from the session record, which token fills from a password
        // sign-in and copies across each refresh.
        s.on("GET", P + "devices/login", true, r -> ok(obj("name", str(r.tok, "deviceInfo"), "id", str(r.tok, "deviceId"),
                "certId", str(r.acct, "certId"), "certSN", str(r.acct, "certSN"))));
        s.on("POST", P + "devices/my/binding-info", true, r -> ok(obj("deviceId", or(str(r.acct, "boundDevice"), ""))));
        s.on("POST", P + "user/my/grant/token", true, r -> {
            if (!r.has("devId")) return fail(1001, "devId required");
            return ok(obj("grant_token", s.pend("grant", obj("account", r.name(), "devId", r.s("devId")))));
        });
        s.on("POST", P + "user/my/account/binding/code", true, r -> sendTo(s, r, "binding"));
        s.on("POST", P + "user/my/account/binding", true, r -> {
            if (!codeOk(s, r, "binding", r.s("code"))) return fail(1003, "wrong code");
            // A right code replaces any earlier boundDevice, so an account keeps one bound device;
            // codeOk has already deleted the code, so it works once.
            r.acct.addProperty("boundDevice", r.s("deviceId"));
            return ok(null);
        });
        s.on("POST", P + "devices/my/unregister", false, r -> {
            // Not tied to a session, since it follows sign-out: the account is the one whose
            // code_unregister holds the code given, the last such in iteration order if several
            // do, with expiry left to codeOk.
            for (JsonObject a : s.accounts.values()) if (a.has("code_unregister") && str(a.getAsJsonObject("code_unregister"), "code").equals(r.s("code"))) r.acct = a;
            if (r.acct == null || !codeOk(s, r, "unregister", r.s("code"))) return fail(1003, "wrong code");
            // Only a matching deviceId unbinds; any other still succeeds and just spends the code.
            // String.valueOf lets a missing deviceId compare as the text null instead of throwing.
            if (String.valueOf(r.s("deviceId")).equals(str(r.acct, "boundDevice"))) r.acct.remove("boundDevice");
            return ok(null);
        });
        s.on("POST", P + "user/my/account/freeze/code", true, r -> sendTo(s, r, "freeze"));
        s.on("POST", P + "user/my/account/freeze", true, r -> {
            if (!codeOk(s, r, "freeze", r.s("code"))) return fail(1003, "wrong code");
            r.acct.addProperty("frozen", true);
            // Freezing ends every session of the account, and the reply is a new disabled token,
            // which the {type}/code and {type} routes below take to resume or remove it.
            s.tokens.values().removeIf(t -> r.name().equals(str(t, "account")));
            return ok(disabled(s, r.acct));
        });
        s.on("POST", P + "user/my/account/{type}/code", false, r -> {
            if (!ACCOUNT_TYPES.contains(r.v("type"))) return fail(1001, "unknown type");
            // A suspended account cannot sign in, so these routes find it through a disabledToken
            // from freeze or from a sign-in refused with 102.
            JsonObject d = s.pended(r.s("disabledToken"), "disabled");
            if (d == null) return fail(1004, "unknown disabledToken");
            // Asking again overwrites the stored code, so only the latest one is accepted.
            d.addProperty("code", s.send(str(d, "account")));
            return ok(null);
        });
        s.on("POST", P + "user/my/account/{type}", false, r -> {
            if (!ACCOUNT_TYPES.contains(r.v("type"))) return fail(1001, "unknown type");
            JsonObject d = s.pended(r.s("disabledToken"), "disabled");
            if (d == null) return fail(1004, "unknown disabledToken");
            if (!r.has("code") || !r.s("code").equals(str(d, "code"))) return fail(1003, "wrong code");
            // The disabled token is spent only on success; a wrong code leaves it for another try.
            s.pending.remove(r.s("disabledToken"));
            String a = str(d, "account");
            // remove deletes the account and all its sessions; 1 and 2 both just clear frozen.
            if (r.v("type").equals("remove")) {
                s.accounts.remove(a);
                s.tokens.values().removeIf(t -> a.equals(str(t, "account")));
            } else s.accounts.get(a).addProperty("frozen", false);
            return ok(null);
        });
        s.on("POST", P + "user/passReset/help", false, r -> {
            // Reset runs in three steps on one attest record: help sends a code, verify checks it
            // and adds a resetToken, and reset needs both tokens before spending the record. The
            // code goes to contactName as given, while the record keeps the account name found for
            // it.
            JsonObject a = s.find(r.s("contactName"));
            if (a == null) return fail(1004, "no such account");
            return ok(obj("attestToken", s.pend("attest", obj("account", str(a, "account"), "code", s.send(r.s("contactName"))))));
        });
        s.on("POST", P + "user/passReset/code/verify", false, r -> {
            JsonObject p = s.pended(r.s("attestToken"), "attest");
            if (p == null) return fail(1004, "unknown attestToken");
            if (!String.valueOf(r.s("checkCode")).equals(str(p, "code"))) return fail(1003, "wrong code");
            String t = s.id();
            p.addProperty("resetToken", t);
            return ok(obj("resetToken", t));
        });
        s.on("POST", P + "user/passReset/reset", false, r -> {
            JsonObject p = s.pended(r.s("attestToken"), "attest");
            // A record that verify never reached has no resetToken to match, so reset is refused.
            if (p == null || !String.valueOf(r.s("resetToken")).equals(str(p, "resetToken"))) return fail(1004, "unknown reset token");
            if (!r.has("newPass")) return fail(1001, "newPass required");
            s.pending.remove(r.s("attestToken"));
            setPass(s, s.accounts.get(str(p, "account")), r.s("newPass"));
            return ok(null);
        });
        s.on("GET", P + "connect/otp", true, r -> {
            // Six digits, zero-padded: a draw of 4821 gives 004821.
            String otp = String.format("%06d", s.rnd.nextInt(1_000_000));
            // transactionId is the pending token, but verify finds the record by account and otp
            // value rather than by that id.
            return ok(obj("otp", otp, "otpUserId", str(r.user(), "id"), "transactionId", s.pend("otp", obj("account", r.name(), "otp", otp))));
        });
        s.on("POST", P + "connect/otp/verify", true, r -> {
            JsonObject app = byKey(s.db.getAsJsonArray("thirdParties"), "clientId", r.s("clientId")), o = null;
            // Scans every pending record for this account's otp; the pended check on its key keeps
            // only otp records the server still gives back.
            for (var e : s.pending.entrySet())
                if (r.name().equals(str(e.getValue(), "account")) && String.valueOf(r.s("otp")).equals(str(e.getValue(), "otp")) && s.pended(e.getKey(), "otp") != null) o = e.getValue();
            // The client must be a known third party, and p7 must pass CardAuthority.verify over
            // the otp's UTF-8 bytes with the account's certSN.
            if (app == null || o == null || !CardAuthority.verify(r.s("p7"), str(o, "otp").getBytes(java.nio.charset.StandardCharsets.UTF_8), str(r.acct, "certSN")))
                return fail(1003, "otp, client or signature not valid");
            // The otp is spent, and an earlier approval of the same client is replaced by one
            // expiring in 365 × 86,400,000 = 31,536,000,000 ms.
            s.pending.values().remove(o);
            removeBy(arr(r.acct, "applications"), "clientId", r.s("clientId"));
            arr(r.acct, "applications").add(obj("clientId", r.s("clientId"), "name", str(app, "name"), "imageUrl", str(app, "imageUrl"),
                    "approveScopes", str(app, "scopes"), "expiration", s.now() + 365L * 86_400_000L, "isExpired", false));
            // The authorization code is what token redeems, checking its clientId against the
            // redeeming client.
            return ok(obj("code", s.pend("authcode", obj("account", r.name(), "clientId", r.s("clientId"), "scope", str(app, "scopes")))));
        });
        s.on("GET", P + "connect/thirdparty/{id}", true, r -> {
            JsonObject app = byKey(s.db.getAsJsonArray("thirdParties"), "clientId", r.v("id"));
            return app == null ? fail(1004, "no such client") : ok(app);
        });
        // A website's QR sign-in (the site, not a city API): the challenge its QR shows, the signed answer, the session it opens.
        s.on("GET", "_stub/qr/challenge", false, r -> {
            String otp = String.format("%06d", s.rnd.nextInt(1_000_000));
            // responseUrl points back at this server, so a scanned code is answered by the sign
            // route below.
            return obj("responseUrl", "http://127.0.0.1:" + s.port() + "/_stub/qr/sign", "otp", otp, "otpUserId", "site-visitor", "sessionId", s.pend("qr", obj("otp", otp)));
        });
        s.on("POST", "_stub/qr/sign", false, r -> {
            JsonObject q = s.pended(r.s("sessionId"), "qr"), who = null;
            // A session already holding an account counts as used, so a second scan gets the
            // expired dialog.
            if (q == null || q.has("account")) return obj("type", "dialog", "title", "QR code expired", "content", "Scan the page's new code.", "status", 0);
            // The site does not know the signer, so every account with a certSN is tried; the last
            // one that verifies wins.
            for (JsonObject a : s.accounts.values())
                if (a.has("certSN") && CardAuthority.verify(r.s("p7"), str(q, "otp").getBytes(java.nio.charset.StandardCharsets.UTF_8), str(a, "certSN"))) who = a;
            if (who == null) return obj("type", "dialog", "title", "Not signed in", "content", "The signature is not valid.", "status", 0);
            q.addProperty("account", str(who, "account"));
            return obj("type", "dialog", "title", "Signed in", "content", "Signed in as " + str(who, "account") + ".", "status", 1);
        });
        // Returns the raw pending record, which carries account once the QR has been signed.
        s.on("GET", "_stub/qr/session/{id}", false, r -> s.pending.get(r.v("id")));
        for (String[] k : KINDS) registration(s, k[0], k[1]);
    }

    /**
     * Issues a token pair for one of three grants, tried in this order: authorization code,
     * refresh token, then username and password. Requests without named fields are read by
     * position from r.order. With eight or more values the last two are username and password, and
     * with nine or more the sixth and seventh are device id and info, so ten values give indexes
     * 8, 9, 5 and 6. Exactly four values give the client id second and the refresh token fourth.
     * Failures are HTTP 400 bodies from err.
     */
    static Object token(CityServer s, Req r) {
        List<String> v = r.order;
        String user = r.s("username"), pass = r.s("password"), ref = r.s("refresh_token");
        // Reading by position applies only when none of grant_type, username and refresh_token
        // came by name.
        if (r.s("grant_type") == null && user == null && ref == null) {
            if (v.size() >= 8) { user = v.get(v.size() - 2); pass = v.get(v.size() - 1); } else if (v.size() == 4) ref = v.get(3);
        }
        // A refresh token is first tried as an authcode, so a code sent in the refresh slot is
        // redeemed as one.
        JsonObject a, device = new JsonObject(), code = s.pended(r.s("code") != null ? r.s("code") : ref, "authcode");
        if (code != null) {
            // The code is removed before the client check, so a code offered by another client is
            // spent as well.
            s.pending.remove(r.s("code") != null ? r.s("code") : ref);
            // A code is redeemed only by the client it was issued to (its client id, named or second of four fields).
            if (!java.util.Objects.equals(str(code, "clientId"), r.s("client_id") != null ? r.s("client_id") : v.size() == 4 ? v.get(1) : null))
                return new Reply(400, err("104,authorization code issued to another client"));
            a = s.accounts.get(str(code, "account"));
        } else if (r.s("code") != null) {
            return new Reply(400, err("104,authorization code unknown or used"));
        } else if (user == null && ref != null) {
            // Rotation: both the refresh entry and its access token are removed, so a refresh
            // token works once and the old access token stops working; the device carries over.
            String old = s.refresh.remove(ref);
            JsonObject t = old == null ? null : s.tokens.remove(old);
            if (t == null) return new Reply(400, err("103,refresh token unknown or used"));
            a = s.accounts.get(str(t, "account"));
            device = obj("deviceId", str(t, "deviceId"), "deviceInfo", str(t, "deviceInfo"));
        } else {
            a = s.find(user);
            // An unknown account and a wrong password get the same 101 answer.
            if (a == null || pass == null || !pass.equals(str(a, "password"))) return new Reply(400, err("101,wrong account or password"));
            // Frozen accounts get 102 with the account name and a fresh disabled token after
            // commas, as 102,account suspended,<account>,<token>.
            if (a.has("frozen") && a.get("frozen").getAsBoolean())
                return new Reply(400, err("102,account suspended," + str(a, "account") + "," + disabled(s, a)));
            // Named fields win over positions, and positions need nine values.
            String id = r.s("device_id") != null ? r.s("device_id") : r.s("deviceId") != null ? r.s("deviceId") : v.size() >= 9 ? v.get(5) : null;
            String info = r.s("device_info") != null ? r.s("device_info") : r.s("deviceInfo") != null ? r.s("deviceInfo") : v.size() >= 9 ? v.get(6) : null;
            device = obj("deviceId", id, "deviceInfo", info);
            // Only password sign-ins add a login entry to the account's logs.
            arr(a, "logs").add(obj("id", s.id(), "operation", "login", "operationUri", "taipeipass:post:///oauth/token", "status", 0,
                    "description", String.valueOf(info), "descriptionObject", null, "requestFrom", String.valueOf(info),
                    "startTime", UserRoutes.time(s.now()), "endTime", UserRoutes.time(s.now())));
        }
        // Reached when a code or refresh token names an account that has since been removed.
        if (a == null) return new Reply(400, err("101,account gone"));
        String access = s.id(), rt = s.id();
        s.grant(a, access, rt, device);
        // expires_in comes from tokenTtl in the db; scope is the code's, else the one asked for,
        // else full_access.
        return obj("access_token", access, "token_type", "bearer", "refresh_token", rt,
                "expires_in", s.db.get("tokenTtl").getAsLong(), "scope", code != null ? str(code, "scope") : r.s("scope") != null ? r.s("scope") : "full_access");
    }

    // The app reads a sign-in refusal under a field and a code prefix it keeps hidden: both are its ConfigStrings ids as handed back.
    static final String REFUSAL_FIELD = "1283503380581400877", REFUSAL_PREFIX = "1283503801488195885";

    /**
     * The same message goes under error_description, message and REFUSAL_FIELD, the last with
     * REFUSAL_PREFIX in front.
     */
    static JsonObject err(String msg) { return obj("error", "invalid_grant", "error_description", msg, "message", msg, REFUSAL_FIELD, REFUSAL_PREFIX + msg); }

    /**
     * The token returned is what the {type}/code and {type} routes take.
     */
    static String disabled(CityServer s, JsonObject a) { return s.pend("disabled", obj("account", str(a, "account"))); }

    static JsonObject sendTo(CityServer s, Req r, String why) {
        // Stored as code_<why> with an expiry codeTtl seconds ahead: codeTtl 300 gives now +
        // 300,000 ms. A second request replaces the first code.
        r.acct.add("code_" + why, obj("code", s.send(r.name()), "exp", s.now() + s.db.get("codeTtl").getAsLong() * 1000));
        return ok(null);
    }

    static boolean codeOk(CityServer s, Req r, String why, String code) {
        JsonObject c = r.acct.has("code_" + why) ? r.acct.getAsJsonObject("code_" + why) : null;
        // Passes only for a stored, equal, unexpired code and deletes it then, so it works once; a
        // wrong or late code stays stored.
        boolean ok = c != null && code != null && code.equals(str(c, "code")) && c.get("exp").getAsLong() > s.now();
        if (ok) r.acct.remove("code_" + why);
        return ok;
    }

    static void setPass(CityServer s, JsonObject a, String pass) {
        a.addProperty("password", pass);
        a.addProperty("passChangedAt", s.now());
    }

    static JsonObject exists(JsonObject a) {
        JsonObject u = a.getAsJsonObject("user"), o = fail(1091005, "account already exists");
        // Failure 1091005 carries the existing account's name, phone, email and verifyLevel in
        // extra.
        o.add("extra", obj("account", str(a, "account"), "phoneNo", str(u, "phoneNo"), "email", str(u, "email"), "verifyLevel", str(u, "verifyLevel")));
        return o;
    }

    /** A national ID number: a letter, 1 or 2, seven digits and a check digit (letter code digits weighted 1 and 9, the rest 8 to 1, sum a multiple of 10). */
    static boolean idNoOk(String id) {
        if (!id.matches("[A-Z][12]\\d{8}")) return false;
        // The table holds all 26 letters, so after the regex indexOf is never -1; A gives 10,
        // counted as 1 + 0 × 9 = 1.
        int code = "ABCDEFGHJKLMNPQRSTUVXYWZIO".indexOf(id.charAt(0)) + 10, sum = code / 10 + code % 10 * 9;
        for (int i = 1; i < 9; i++) sum += (id.charAt(i) - '0') * (9 - i);
        // Worked example: A123456789 sums 1 for the letter, then digits 1 to 8 weighted 8 down to
        // 1 for 120, then check digit 9 for 130, a multiple of 10, so it passes.
        return (sum + id.charAt(9) - '0') % 10 == 0;
    }

    /**
     * Adds nine routes under registration/<kind>/ that form one flow. contract/agree opens the
     * contract token that most later steps check. Ocr kinds then upload photos and confirm the
     * identity into an ocr token; twca kinds prove a phone through twid/login and
     * twid/token/verify; others verify the account name by a sent code. account/apply creates the
     * account or raises it to level. For upgrade kinds the contract, photo, confirm and apply
     * steps need sign-in and act on r.acct.
     */
    static void registration(CityServer s, String kind, String level) {
        String base = P + "registration/" + kind + "/";
        boolean up = kind.startsWith("upgrade");
        s.on("POST", base + "contract/agree", up, r -> ok(obj("contractToken", s.pend("contract", obj("reg", kind)))));
        s.on("POST", base + "photo/upload", up, r -> {
            JsonObject c = s.pended(r.s("contractToken"), "contract");
            if (c == null) return fail(1091010, "contract token expired");
            if (!r.has("base64PhotoFront", "base64PhotoBack")) return fail(1001, "both photos required");
            // attempts counts uploads per contract: 1, then 2. The reply's identity fields stay
            // empty, and one new empty ocr token goes under both names.
            int n = c.has("attempts") ? c.get("attempts").getAsInt() + 1 : 1;
            c.addProperty("attempts", n);
            String read = s.pend("ocr", new JsonObject());
            return ok(obj("contractToken", r.s("contractToken"), "attemptCount", n, "idNo", "", "fullName", "", "birthday", "", "ocrIdCardToken", read, "ocrImmigrationCardToken", read));
        });
        s.on("POST", base + "recognition/confirm", up, r -> {
            JsonObject b = r.json();
            if (s.pended(str(b, "contractToken"), "contract") == null) return fail(1091010, "contract token expired");
            String id = str(b, "idNo"), name = or(str(b, "fullName"), str(b, "name"));
            if (id == null || id.isEmpty() || name == null || name.isEmpty()) return fail(1001, "idNo and name required");
            // Another account with this idNo ends in exists; the caller's own account, when
            // upgrading, does not count.
            for (JsonObject a : s.accounts.values())
                if (id.equals(str(a.getAsJsonObject("user"), "idNo")) && a != r.acct) return exists(a);
            // The id-card token wins unless it is missing or empty; if it names no pending ocr
            // record, a new one is made and its token is returned instead.
            String t = str(b, "ocrIdCardToken") != null && !str(b, "ocrIdCardToken").isEmpty() ? str(b, "ocrIdCardToken") : str(b, "ocrImmigrationCardToken");
            JsonObject read = s.pended(t, "ocr");
            if (read == null) read = s.pending.get(t = s.pend("ocr", new JsonObject()));
            read.addProperty("idNo", id);
            read.addProperty("realName", name);
            read.addProperty("birthday", str(b, "birthday"));
            return ok(obj("ocrIdCardToken", t, "ocrImmigrationCardToken", t));
        });
        s.on("POST", base + "account/check", true, r -> {
            if (s.pended(r.s("contractToken"), "contract") == null) return fail(1091010, "contract token expired");
            // The signed-in caller's own name gets an account token already marked verified, with
            // no code sent.
            return ok(obj("accountToken", s.pend("acct", obj("account", r.name(), "verified", true))));
        });
        s.on("POST", base + "account/code", false, r -> {
            if (s.pended(r.s("contractToken"), "contract") == null) return fail(1091010, "contract token expired");
            if (!r.has("account")) return fail(1001, "account required");
            JsonObject a = s.find(r.s("account"));
            // An existing name ends in exists; a new one gets a code and a pending acct record.
            if (a != null) return exists(a);
            return ok(obj("accountToken", s.pend("acct", obj("account", r.s("account"), "code", s.send(r.s("account"))))));
        });
        s.on("POST", base + "account/code/verify", false, r -> {
            JsonObject p = s.pended(r.s("accountToken"), "acct");
            if (p == null) return fail(1004, "unknown accountToken");
            if (!String.valueOf(r.s("code")).equals(str(p, "code"))) return fail(1003, "wrong code");
            p.addProperty("verified", true);
            return ok(null);
        });
        s.on("POST", base + "twid/login", false, r -> {
            if (s.pended(r.s("contractToken"), "contract") == null) return fail(1091010, "contract token expired");
            // Checked in order: contract, both fields, idNo checksum, a ten-digit phone starting
            // 09, and birthday as yyyy/mm/dd when given.
            if (!r.has("idNo", "phoneNo")) return fail(1001, "idNo and phoneNo required");
            if (!idNoOk(r.s("idNo"))) return fail(1001, "idNo not valid");
            if (!r.s("phoneNo").matches("09\\d{8}")) return fail(1001, "phoneNo not valid");
            if (r.has("birthday") && !r.s("birthday").matches("\\d{4}/\\d{2}/\\d{2}")) return fail(1001, "birthday not valid");
            for (JsonObject a : s.accounts.values())
                if (r.s("idNo").equals(str(a.getAsJsonObject("user"), "idNo")) && a != r.acct) return exists(a);
            // VerifyNo is the pending twid token, and the inner Token must come back to
            // twid/token/verify; the phone number becomes the account name. The session key is 16
            // random bytes in Base64.
            String token = s.id(), seq = s.id().replace("-", "");
            String t = s.pend("twid", obj("idNo", r.s("idNo"), "account", r.s("phoneNo"), "token", token));
            byte[] key = new byte[16];
            s.rnd.nextBytes(key);
            JsonObject mid = obj("Platform", "Android", "MIDaOutputParams", obj("ReqSeq", seq, "SessionKey", java.util.Base64.getEncoder().encodeToString(key),
                    "Profile", GSON.toJson(obj("apId", "city-stand-in", "reqSeq", seq, "msisdn", r.s("phoneNo"), "interventionType", 0))));
            return ok(obj("VerifyNo", t, "IdentifyNo", r.s("idNo"), "ReturnCode", "0", "ReturnCodeDesc", "mobile ID session opened", "ResultCode", "0",
                    "OutputParams", obj("Token", token, "TimeStamp", String.valueOf(s.now()), "MemberNo", r.s("phoneNo"), "MIDOutputParams", mid)));
        });
        s.on("POST", base + "twid/token/verify", false, r -> {
            JsonObject p = s.pended(r.s("verifyNo"), "twid");
            if (p == null) return fail(1004, "unknown verifyNo");
            if (!String.valueOf(r.s("token")).equals(str(p, "token"))) return fail(1003, "wrong token");
            p.addProperty("verified", true);
            return ok(null);
        });
        s.on("POST", base + "account/apply", up, r -> {
            if (s.pended(r.s("contractToken"), "contract") == null) return fail(1091010, "contract token expired");
            // twca kinds use the twid record from verifyNo, others the acct record from
            // accountToken; either must be marked verified.
            JsonObject p = kind.endsWith("twca") ? s.pended(r.s("verifyNo"), "twid") : s.pended(r.s("accountToken"), "acct");
            if (p == null || !p.has("verified")) return fail(1003, "account not verified");
            String ocr = r.s("ocrIdCardToken") != null ? r.s("ocrIdCardToken") : r.s("ocrImmigrationCardToken");
            // Identity comes from the confirmed ocr record for ocr kinds, from the twid idNo with
            // the given name and birthday for twca, and otherwise from the name alone.
            JsonObject id = kind.contains("ocr") ? s.pended(ocr, "ocr") : kind.endsWith("twca")
                    ? obj("idNo", str(p, "idNo"), "realName", r.s("fullName"), "birthday", r.s("birthday")) : obj("realName", r.s("fullName"));
            // An ocr record that recognition/confirm never filled has no idNo and is refused.
            if (id == null || kind.contains("ocr") && !id.has("idNo")) return fail(1004, "unknown or unconfirmed ocr token");
            JsonObject a = up ? r.acct : s.find(str(p, "account"));
            if (!up) {
                if (!r.has("pass") || !r.s("pass").equals(r.s("passAgain"))) return fail(1002, "passwords differ");
                // The applicant still holding the account token it applied with sets the new account's password.
                if (a != null && p.has("applied")) { setPass(s, a, r.s("pass")); return ok(null); }
                // Without the applied mark the name belongs to an account made elsewhere, so it
                // counts as taken.
                if (a != null) return exists(a);
                p.addProperty("applied", true);
                String name = str(p, "account");
                // A name containing @ becomes the email and any other name the phone number; the
                // rest starts empty at verifyLevel 0.
                boolean mail = name.contains("@");
                a = obj("account", name, "user", obj("id", s.id(), "username", name, "account", name, "email", mail ? name : "",
                        "phoneNo", mail ? "" : name, "verifyLevel", "0", "idNo", "", "realName", "", "citizen", false, "residentAddress", "",
                        "structuredResidentAddress", null, "waitingVerifyLevel", "", "birthday", "", "addresses", List.of()));
                setPass(s, a, r.s("pass"));
                s.accounts.put(name, a);
            }
            JsonObject u = a.getAsJsonObject("user");
            // Only identity fields that are present are copied, then verifyLevel becomes this
            // kind's level, e.g. 8 for ocr/idCard; the ocr token is spent, while the contract and
            // account tokens stay pending.
            for (String f : new String[]{"idNo", "realName", "birthday"}) if (str(id, f) != null) u.addProperty(f, str(id, f));
            u.addProperty("verifyLevel", level);
            s.pending.remove(ocr);
            return ok(null);
        });
    }
}
