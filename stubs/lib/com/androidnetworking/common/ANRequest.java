// Stand-in for Fast Android Networking's request (com.amitshekhar.android:android-networking, not served): a POST with headers and a JSON body.
package com.androidnetworking.common;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Keeps only the URL, headers and JSON body copied from the builder; unlike the library's request,
 * it has no call that sends it or reaches the listener.
 */
public class ANRequest<T extends ANRequest> {
    public final String mUrl;
    public final Map<String, String> mHeadersMap;
    public final String mJsonBody;
    public ResponseType mResponseType;
    public JSONObjectRequestListener mJSONObjectRequestListener;

    public ANRequest(PostRequestBuilder builder) {
        this.mUrl = builder.mUrl;
        this.mHeadersMap = builder.mHeadersMap;
        this.mJsonBody = builder.mJsonBody;
    }

    public static class PostRequestBuilder<T extends PostRequestBuilder> {
        final String mUrl;
        final Map<String, String> mHeadersMap = new LinkedHashMap<>();
        String mJsonBody;

        public PostRequestBuilder(String url) {
            this.mUrl = url;
        }

        @SuppressWarnings("unchecked")
        public T addHeaders(String key, String value) {
            mHeadersMap.put(key, value);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addJSONObjectBody(JSONObject body) {
            if (body != null) mJsonBody = body.toString();
            return (T) this;
        }
    }

    public Priority b = Priority.MEDIUM;
    public int d;
    public ResponseType e;
    public Object m;
    public Class<?> n;
}
