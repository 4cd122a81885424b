// Stand-in for Fast Android Networking's parsed response (com.amitshekhar.android:android-networking, not served).
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;

/**
 * Unlike the library's, it carries no OkHttp response, only a result or an error.
 */
public class ANResponse<T> {
    private final T result;
    private final ANError error;

    public ANResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public ANResponse(ANError error) {
        this.result = null;
        this.error = error;
    }

    public T getResult() { return result; }

    public boolean isSuccess() { return error == null; }

    public ANError getError() { return error; }
}
