// Stand-in for the TWCA Mobile ID SDK's error codes (not served): own codes; SDK_COMBINED_ERRNO carries the last combined error.
package com.twca.mid.core;

import android.util.Log;

public enum ErrorCode {
    SUCCESS("", "success"), TWID_OK("0", "ok"), SDK_COMBINED_ERRNO("", ""),
    AAA_APTG_GET_IP_ERR("A01", "cannot get the IP address"), AAA_APTG_IP_FORMAT_ERR("A02", "bad IP address"),
    AAA_GET_TOKEN_ERR("A03", "cannot get the token"), AAA_GET_TOKEN_ERR_WITH_ROAMING("A04", "cannot get the token while roaming"),
    AAA_NETWORK_ERR("A05", "network error"), AAA_PARSE_PROFILE_ERR("A06", "bad profile"),
    ENV_CONNECT_MOBILE_NETWORK_ERR("E01", "mobile network unavailable"), ENV_CONNECT_WIFI_ERR("E02", "turn off Wi-Fi"),
    ENV_GEN_CONNECTION_ERR("E03", "connection error"), ENV_GET_DEVICE_INFO_ERR("E04", "cannot read the device"),
    ENV_KEYGUARD_SERVICE_ERR("E05", "device lock error"), ENV_NO_REQ_PERM_ERR("E06", "permission missing"),
    ENV_REQ_TYPE_ERR("E07", "bad request type"), ENV_ROOTED_DEVICE_ERR("E08", "rooted device"),
    ENV_SET_TLS_ERR("E09", "TLS setup error"), ENV_UNSUPPORTED_SIM_ERR("E10", "unsupported SIM"),
    MID_CANCEL_INTERVENTION_ERR("M01", "cancelled"), MID_EMPTY_ID_ERR("M02", "ID number missing"),
    MID_EMPTY_MSISDN_ERR("M03", "phone number missing"), MID_MISMATCH_INFO_ERR("M04", "data mismatch"),
    MID_NETWORK_ERR("M05", "network error"), MID_NO_DEVICE_LOCK("M06", "no device lock"),
    MID_PARSE_RESPONSE_ERR("M07", "bad response"), MID_PORTAL_TIMEOUT("M08", "portal timeout"),
    MID_STATE_ERR("M09", "bad state");

    public String code;
    public String message;
    public String detail = "";
    private static ErrorCode lastError = SUCCESS;

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() { return code; }

    public String getMessage() { return message; }

    public String getDetail() { return detail; }

    public static void setCombinedErrno(ErrorCode e) {
        SDK_COMBINED_ERRNO.code = e.code;
        SDK_COMBINED_ERRNO.message = e.message;
        SDK_COMBINED_ERRNO.detail = e.detail;
    }

    public static void setCombinedError(ErrorCode e) { setCombinedErrno(e); }

    public static void setLastError(ErrorCode e) { lastError = e; }

    public static ErrorCode getLastError() { return lastError; }

    public static void report(ErrorCode e) {
        setLastError(e);
        setCombinedErrno(e);
    }

    public static void logError(ErrorCode e) { Log.e("MID", e.code + " " + e.message); }
}
