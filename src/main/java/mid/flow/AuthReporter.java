/*
 * Builds, encrypts and sends the mobile ID authentication request, and sends best-effort failure
 * reports. doAuth puts info and param JSON built from the static userInfo, deviceInfo and aaaInfo
 * through wrapPayload. wrapPayload decrypts the session key held by sessionInfo, AES-encrypts the
 * JSON and signs the ciphertext with HMAC-SHA256. doAuth then POSTs the result with retries and
 * hands it to notifyResult on the SDK thread queue. The static fields are shared by every instance
 * and method, so sessionInfo and deviceInfo need to be set first; without them wrapPayload returns
 * an empty map and doAuth ends with a profile error. reportSdkFailure encrypts with a key derived
 * from a fixed hex constant rather than the session key.
 */
package mid.flow;

import app.allatia.MessageFormatter;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.twca.TWCANamingMembers;
import com.twca.mid.core.ErrorCode;
import com.twca.mid.core.MidResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.callbacks.MultiTaskHandler;
import app.config.CodeWriter;
import app.dispatch.SinetTaskRunnable;
import app.auth.parse.TwidResponseParser;
import app.log.HttpRequest;
import app.log.Logger2;
import app.threading.ThreadQueue;
import mid.base.BaseSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.util.Strings;
import org.spongycastle.util.encoders.Hex;

public final class AuthReporter extends BaseSdk {
    // runtime parameters
    public static MidUserInfo userInfo;
    /**
     * Supplies the request id, sequence, base URL, CA certificates and session key; the report
     * methods return early when it is null.
     */
    public static SessionInfo sessionInfo;
    /**
     * Its secret and token become operator and validationData in buildMidParam; each constructor
     * call replaces it with a fresh TokenPair.
     */
    public static TokenPair aaaInfo;
    /**
     * Source of the operator codes, device fields and the mccMncList that doAuth sends as
     * simOperator.
     */
    public static DeviceEnvironment deviceInfo;
    public final String clientSecret;
    public final String clientId;

    public final String clientKey;
    /**
     * Sent unchanged as startAAA and endAAA.
     */
    public String startAaa;
    public String endAaa;
    public String reqType;
    /**
     * Read in milliseconds; doAuth reports it divided by 1000, so 2500 becomes costAaa "2.5".
     */
    public long aaaCost;
    /**
     * Has to hold the start time in milliseconds before doAuth runs, which replaces it with the
     * elapsed time; start 1000 and end 3500 leave 2500, reported as costMid "2.5".
     */
    public long midCost;

    /**
     * Writes the shared static userInfo, so the static reporting methods also see the most
     * recently constructed user; reqType "auth" becomes the reqType field of the wrapped request.
     */
    public AuthReporter(MidUserInfo data, String clientSecret, String clientId, String clientKey) {
        userInfo = data;
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.clientSecret = clientSecret;
        reqType = "auth";
        aaaInfo = new TokenPair();
    }

    /**
     * Hashes twice with SHA-256 over UTF-16LE text: first the input, then the lowercase hex of
     * that digest wrapped in a fixed prefix and suffix. The result is 64 lowercase hex characters,
     * or null if SHA-256 is unavailable.
     */
    public static String computeVerifyHash(String verify) {
        String hashed = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] plain = digest.digest(verify.getBytes(StandardCharsets.UTF_16LE));
            plain = digest.digest(("TWCA" + Strings.fromByteArray(Hex.encode(plain, 0, plain.length))
                    + "@2018").getBytes(StandardCharsets.UTF_16LE));
            hashed = Strings.fromByteArray(Hex.encode(plain, 0, plain.length));
        } catch (NoSuchAlgorithmException e) {
            Log.e("ReportSDKUtils", "generateQueryVerifyResultParam: no such algorithm");
        }
        return hashed;
    }

    /**
     * The LinkedHashMap keeps insertion order, so the query string lists ver, reqId, reqSeq,
     * reqType, payload and mac in that order. Any exception, including a null sessionInfo or a
     * failed key decryption, yields an empty map, which callers test with isEmpty.
     */
    public static Map wrapPayload(JSONObject data, String type) {
        Map map = new LinkedHashMap();
        try {
            map.put("ver", "1.0");
            map.put("reqId", sessionInfo.apId);
            map.put("reqSeq", sessionInfo.reqSeq);
            map.put("reqType", type);
            // Must come before encryptPayload and hmacSha256, because both read
            // sessionInfo.sessionKey, which this call fills.
            if (sessionInfo.decryptSessionKey() != ErrorCode.SUCCESS) {
                throw new Exception("decrypt session key failed");
            }
            byte[] encrypted = encryptPayload(data.toString().getBytes());
            // Flag 11 is URL_SAFE, NO_WRAP and NO_PADDING combined; the MAC on the next line
            // covers the ciphertext, not the plain JSON.
            map.put("payload", Base64.encodeToString(encrypted, 11));
            map.put("mac", Base64.encodeToString(hmacSha256(encrypted), 11));
        } catch (Exception e) {
            Logger2.error("wrap payload error: " + e.toString());
            return Collections.emptyMap();
        }
        return map;
    }

    /**
     * Token and SDKType are fixed, and ErrorCode is the code prefixed with "113", so code "2550"
     * becomes "1132550". IdentifyNo hashes the field values concatenated in the order they are
     * put, with a comma only between brand and device. The literal "NONE113113" is Token, SDKType
     * and the ErrorCode prefix in a row, so it must change with any of them.
     */
    public static JSONObject buildErrorParam(ErrorCode errorCode, String apiName, String responseData) {
        JSONObject data = new JSONObject();
        try {
            data.put("Token", "NONE");
            data.put("SDKType", "113");
            data.put("ErrorCode", "113".concat(errorCode.getCode()));
            data.put("ErrorMsg", errorCode.getMessage());
            String brand = android.os.Build.BRAND;
            String device = android.os.Build.DEVICE;
            String osVersion = android.os.Build.VERSION.RELEASE;
            data.put("DeviceModel", brand + "," + device);
            data.put("OSVersion", osVersion);
            data.put("APIName", apiName);
            data.put("ResponseData", responseData);
            data.put("IdentifyNo", computeVerifyHash(
                    "NONE113113" + errorCode.getCode()
                            + errorCode.getMessage() + brand + "," + device + osVersion
                            + apiName + responseData));
        } catch (JSONException e) {
            Logger2.error("generate MID param failed: " + e.toString());
        }
        return data;
    }

    /**
     * Builds a param and info report, wraps it with request type "aaa" and POSTs it to
     * v1/report.json. A missing deviceInfo throws inside buildAaaParam or buildInfoParam, is
     * caught here, and nothing is sent.
     */
    public static void reportAaaFailure(ErrorCode errorCode, String data) {
        JSONObject report;
        String error = MessageFormatter.format(errorCode.toString(), ", data = ", data);
        try {
            report = new JSONObject();
            report.put("param", buildAaaParam(error));
            report.put("info", buildInfoParam());
        } catch (Exception e) {
            Logger2.error("wrap AAA payload failed: " + e.toString());
            report = null;
        }
        if (report == null) {
            return;
        }
        Map payload = wrapPayload(report, "aaa");
        if (sessionInfo == null) {
            Logger2.warn("null session info");
            return;
        }
        // Only non-success sends increment i, so at most three attempts are made. A certificate
        // failure returns at once, while success or an exception reaches the break and ends the
        // loop after that attempt.
        int i = 0;
        while (i < 3) {
            try {
                HttpRequest message = new HttpRequest(sessionInfo.midUrl + "v1/report.json");
                message.setMethod("POST");
                message.requestBody = HttpRequest.buildQuery(payload);
                if (message.setCertificates(sessionInfo.caCert) != ErrorCode.SUCCESS) {
                    return;
                }
                ErrorCode errno = message.send();
                message.disconnect();
                if (errno != ErrorCode.SUCCESS) {
                    i++;
                    continue;
                }
            } catch (Exception e) {
                // reporting is best effort; give up on errors
            }
            break;
        }
    }

    /**
     * Keyed by the session key that decryptSessionKey stores. On any error it returns an empty
     * array rather than null, so the mac field then encodes to an empty string.
     */
    public static byte[] hmacSha256(byte[] data) {
        try {
            byte[] sessionKey = sessionInfo.sessionKey;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sessionKey, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            Logger2.error("calculate mac error: " + e.toString());
        }
        return new byte[0];
    }

    /**
     * AES-CBC with mode 1 (ENCRYPT_MODE). The IV is the first 16 bytes of the key, padded with
     * zeros by Arrays.copyOf if the key is shorter. The key must be 16, 24 or 32 bytes long,
     * otherwise init throws and null is returned.
     */
    public static byte[] aesEncrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            cipher.init(1, keySpec, new IvParameterSpec(Arrays.copyOf(key, 16)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.e("ReportSDKUtils", "encrypt payload error: " + e.toString());
            Logger2.error("encrypt payload error: " + e.toString());
            return null;
        }
    }

    /**
     * Operator is deviceInfo.mcc + deviceInfo.mnc, and msisdn is empty when no userInfo is set. A
     * null deviceInfo throws NullPointerException, which the JSONException catch does not handle,
     * so it reaches the caller.
     */
    public static JSONObject buildAaaParam(String error) {
        JSONObject data = new JSONObject();
        try {
            data.put("operator", deviceInfo.mcc + deviceInfo.mnc);
            data.put("validationType", "AAA");
            data.put("error", error);
            String phone = "";
            if (userInfo != null) {
                phone = userInfo.codename;
            }
            data.put("msisdn", phone);
        } catch (JSONException e) {
            Logger2.error("generate AAA param failed: " + e.toString());
            return data;
        }
        return data;
    }

    /**
     * Puts the text of the recorded Logger2 entries into responseData and builds the error param.
     * It encrypts that param with a key derived from a fixed constant rather than the session key,
     * so no decryptSessionKey call is needed. sessionInfo is still required for the URL and
     * certificates.
     */
    public static void reportSdkFailure(ErrorCode errorCode, String apiName) {
        Log.d("ReportSDKUtils", "reportSDKFail");
        String entries = Logger2.entries.toString();
        String responseData = errorCode.toString() + ", data = " + entries;
        JSONObject payload;
        try {
            payload = buildErrorParam(errorCode, apiName, responseData);
        } catch (Exception e) {
            Logger2.error("wrap Client Side SDK Error Report payload failed: " + e.toString());
            payload = null;
        }
        if (payload == null) {
            Log.e("ReportSDKUtils", "payload is null");
            return;
        }
        Log.d("ReportSDKUtils", "payload = " + payload.toString());
        if (sessionInfo == null) {
            Logger2.warn("null session info");
            Log.d("ReportSDKUtils", "null session info");
            return;
        }
        try {
            MultiTaskHandler handler = new MultiTaskHandler(19);//TWCANamingMembers
            byte[] encodedKey = Hex.decode("7b94cbfe04e2f7d12bb3428d9cec735fb619f2e4e5d6a8200923bd91d2c33611");
            byte[] key = ((TWCANamingMembers) handler.target).doC2(encodedKey);
            byte[] encrypted = aesEncrypt(payload.toString().getBytes(StandardCharsets.UTF_8), key);
            // URL_SAFE alone keeps line wrapping and padding, which is why newlines are removed
            // before the value goes into the JSON body.
            String encoded = new String(Base64.encode(encrypted, Base64.URL_SAFE), StandardCharsets.UTF_8);
            JSONObject report = new JSONObject().put("EncReportData", encoded.replace("\n", ""));
            // Up to three attempts; it stops on the first success or on a certificate error, and
            // any exception ends reporting.
            for (int i = 0; i < 3; i++) {
                HttpRequest request = new HttpRequest(sessionInfo.midUrl + "ClientSideSDKErrorReport", 0);
                request.setMethod("POST");
                request.requestBody = report.toString();
                ErrorCode certStatus = request.setCertificates(sessionInfo.caCert);
                if (certStatus != ErrorCode.SUCCESS) {
                    Log.d("ReportSDKUtils", "reportSDKFail code = " + certStatus.getCode());
                    return;
                }
                ErrorCode errno = request.send();
                Log.d("ReportSDKUtils", "errno = " + errno);
                request.disconnect();
                if (errno == ErrorCode.SUCCESS) {
                    Log.d("ReportSDKUtils", "Successfully report SDK error.");
                    return;
                }
                Log.e("ReportSDKUtils", "Fail to report SDK error. (" + errno.getCode() + ")");
            }
        } catch (Exception e) {
            Log.e("ReportSDKUtils", "Fail to report SDK error.", e);
        }
    }

    /**
     * Same scheme as aesEncrypt but keyed by the session key, so decryptSessionKey must have
     * succeeded; returns null on failure.
     */
    public static byte[] encryptPayload(byte[] data) {
        try {
            byte[] sessionKey = sessionInfo.sessionKey;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(1, new SecretKeySpec(sessionKey, "AES"), new IvParameterSpec(Arrays.copyOf(sessionKey, 16)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error("encrypt payload error: " + e.toString());
            return null;
        }
    }

    /**
     * The sdkid is a fixed string; a null deviceInfo throws past the JSONException catch to the
     * caller.
     */
    public static JSONObject buildInfoParam() {
        JSONObject data = new JSONObject();
        try {
            data.put("appid", deviceInfo.deviceName);
            data.put("buildModel", deviceInfo.brandDevice);
            data.put("deviceId", deviceInfo.deviceId);
            data.put("osVersion", deviceInfo.osVersion);
            data.put("sdkid", "S1.32");
        } catch (JSONException e) {
            Logger2.error("generate info failed: " + e.toString());
            return data;
        }
        return data;
    }

    /**
     * Maps userInfo fields to request keys under different names, and imsi is sent as an empty
     * string. validationCost is aaaCost in milliseconds as text. A null userInfo or aaaInfo throws
     * past the JSONException catch, and doAuth catches it.
     */
    public final JSONObject buildMidParam() {
        JSONObject data = new JSONObject();
        try {
            data.put("birthday", userInfo.manufacturer);
            data.put("clausever", userInfo.marketName);
            data.put("msisdn", userInfo.codename);
            data.put("rocid", userInfo.model);
            data.put("imsi", "");
            data.put("operator", aaaInfo.secret);
            data.put("validationData", aaaInfo.token);
            data.put("validationType", "AAA");
            data.put("validationCost", String.valueOf(this.aaaCost));
            data.put("startAAA", startAaa);
            data.put("endAAA", endAaa);
        } catch (JSONException e) {
            Logger2.error("generate MID param failed: " + e.toString());
            return data;
        }
        return data;
    }

    public final void doAuth() {
        JSONObject payload;
        String url;
        Map data;
        HttpRequest request;
        MidResult ret;
        ErrorCode errno = ErrorCode.SUCCESS;
        int retryCount = 0;
        try {
            payload = new JSONObject();
            JSONObject info = buildInfoParam();
            JSONArray param = new JSONArray();
            int idx = 0;
            // Copies mccMncList until the index runs past the end or an entry is null, so a null
            // entry cuts the list short: ["a", null, "b"] yields ["a"].
            while (true) {
                String mccmnc;
                if (idx >= 0 && idx < deviceInfo.mccMncList.size()) {
                    mccmnc = deviceInfo.mccMncList.get(idx);
                } else {
                    mccmnc = null;
                }
                if (mccmnc != null) {
                    param.put(idx, mccmnc);
                    idx++;
                } else {
                    break;
                }
            }

            info.put("simOperator", param);
            payload.put("info", info);
            payload.put("param", buildMidParam());
        } catch (Exception e) {
            Logger2.error("wrap MID payload failed: " + e.toString());
            // A null payload makes wrapPayload throw internally and return an empty map, which
            // leads to the profile error below.
            payload = null;
        }
        data = wrapPayload(payload, this.reqType);
        if (data.isEmpty()) {
            Logger2.warn("get empty data");
            // Results are reported through the shared combined errno: the chosen code is stored
            // first, then SDK_COMBINED_ERRNO is read back.
            ErrorCode.setCombinedErrno(ErrorCode.AAA_PARSE_PROFILE_ERR);
            ErrorCode combined = ErrorCode.SDK_COMBINED_ERRNO;
            ret = new MidResult<>(combined);
        } else {
            request = null;
            // code 2550 and a portal timeout are retried, three attempts in total
            while (true) {
                if (retryCount < 3) {
                    url = sessionInfo.midUrl + "v1/auth.json";
                    // Closes the connection of the previous attempt before a retry replaces it.
                    if (request != null) {
                        request.disconnect();
                    }
                    request = new HttpRequest(url);
                    request.setMethod("POST");
                    request.requestBody = HttpRequest.buildQuery(data);
                    ErrorCode setStatus = request.setCertificates(sessionInfo.caCert);
                    if (setStatus != ErrorCode.SUCCESS) {
                        Logger2.error("cannot set certs");
                        ret = new MidResult<>(setStatus);
                        break;
                    }
                    errno = request.send();
                    if (errno == ErrorCode.SUCCESS) {
                        String body = request.readResponse();
                        TwidResponseParser parser = new TwidResponseParser(2);
                        errno = parser.parse(body);
                        String msisdn = parser.msisdn;
                        String reqSeq = parser.reqSeq;
                        String code = parser.code;

                        if (code != null) {
                            if (code.equals(ErrorCode.SUCCESS.getCode())) {
                                // A success code is accepted only if the response echoes this
                                // session's reqSeq and the user's msisdn; otherwise it becomes a
                                // mismatch error.
                                if (sessionInfo.reqSeq.equals(reqSeq) && userInfo.codename.equals(msisdn)) {
                                    ErrorCode.setCombinedErrno(ErrorCode.SUCCESS);
                                    errno = ErrorCode.SDK_COMBINED_ERRNO;
                                } else {
                                    Logger2.error("sessionInfo.getReqSeq():" + sessionInfo.reqSeq + ", reqseq:" + reqSeq);
                                    Logger2.error("userInfo.getMsisdn():" + userInfo.codename + ", reqseq:" + msisdn);
                                    ErrorCode.setCombinedErrno(ErrorCode.MID_MISMATCH_INFO_ERR);
                                    errno = ErrorCode.SDK_COMBINED_ERRNO;
                                }
                            } else if (!code.equals("1016")) {
                                if (code.equals("2550")) {
                                    retryCount++;
                                    Logger2.debug("retryCount: " + retryCount);
                                    ErrorCode.setCombinedErrno(ErrorCode.MID_NETWORK_ERR);
                                    errno = ErrorCode.SDK_COMBINED_ERRNO;
                                    // Sleeps three seconds between attempts but not after the
                                    // third. With "2550" three times, retryCount reaches 3, the
                                    // guard fails, and the loop exits with the network error.
                                    if (retryCount < 3) {
                                        try {
                                            Thread.sleep(3000L);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    continue;
                                }
                            } else if (retryCount != 0) {
                                ErrorCode.setCombinedErrno(ErrorCode.MID_NETWORK_ERR);
                                errno = ErrorCode.SDK_COMBINED_ERRNO;
                            }
                        }
                    } else if (errno == ErrorCode.MID_PORTAL_TIMEOUT) {
                        retryCount++;
                        Logger2.debug("retryCount: " + retryCount);
                        ErrorCode.setCombinedErrno(ErrorCode.MID_NETWORK_ERR);
                        errno = ErrorCode.SDK_COMBINED_ERRNO;
                        continue;
                    }
                }
                request.disconnect();
                ret = new MidResult<>(errno);
                break;
            }
        }

        this.midCost = System.currentTimeMillis() - this.midCost;
        Map<String, String> map = null;
        // An empty error code counts as success: the combined errno is set to SUCCESS and the
        // timing map is built. For failures the map stays null.
        if (CodeWriter.isNullOrEmpty(ret.getErrorCode().getCode())) {
            ErrorCode.setCombinedErrno(ErrorCode.SUCCESS);
            ret.errno = ErrorCode.SDK_COMBINED_ERRNO.code;
            map = new HashMap<>();
            map.put("costAaa", String.valueOf(this.aaaCost / 1000.0));
            map.put("costMid", String.valueOf(this.midCost / 1000.0));
        }
        ThreadQueue queue = BaseSdk.threadQueue;
        // Calls notifyResult directly when already on the queue thread; otherwise it posts it so
        // the callback runs on that thread.
        if (Thread.currentThread() == queue.thread) {
            notifyResult(ret.getErrorCode(), map);
        } else {
            BaseSdk.threadQueue.post(new SinetTaskRunnable(this, ret, map, 2));
        }
        // Failures other than TWID_OK are also sent through reportSdkFailure after notification,
        // with synchronous network I/O on the calling thread.
        if (!CodeWriter.isNullOrEmpty(ret.getErrorCode().getCode())) {
            String errorCode = ret.getErrorCode().getCode();
            if (!ErrorCode.TWID_OK.getCode().equals(errorCode)) {
                reportSdkFailure(ret.getErrorCode(), "MIDSDK.doMid");
            }
        }
    }
}
