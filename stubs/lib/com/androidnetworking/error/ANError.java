// Stand-in for Fast Android Networking's request error (com.amitshekhar.android:android-networking, not served).
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {
    private final Response response;

    public ANError(Response response) {
        this.response = response;
    }
}
