// Stand-in for Fast Android Networking's response kinds (com.amitshekhar.android:android-networking, not served).
package com.androidnetworking.common;

public enum ResponseType {
    STRING, JSON_OBJECT, JSON_ARRAY, OK_HTTP_RESPONSE, BITMAP, PREFETCH, PARSED
}
