// Stand-in for Fast Android Networking's request error (com.amitshekhar.android:android-networking, not served).
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    private final Response response;

    /**
     * The library's ANError also has constructors taking a message or a Throwable; this stub has
     * only this one, so getMessage() gives null.
     */
    public ANError(Response response) {
        this.response = response;
    }

    private int errorCode;
    private String errorDetail;

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public int getErrorCode() { return errorCode; }

    public void setErrorDetail(String errorDetail) { this.errorDetail = errorDetail; }

    public String getErrorDetail() { return errorDetail; }

    public Response getResponse() { return response; }

    private String errorBody;

    public void setErrorBody(String errorBody) { this.errorBody = errorBody; }

    public String getErrorBody() { return errorBody; }
}
