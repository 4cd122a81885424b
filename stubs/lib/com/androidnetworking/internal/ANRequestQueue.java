// Stand-in for Fast Android Networking's request queue (com.amitshekhar.android:android-networking, not served): runs each request with OkHttp off the main thread and answers on it.
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

public class ANRequestQueue {
    private static final ANRequestQueue INSTANCE = new ANRequestQueue();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ANRequestQueue getInstance() {
        return INSTANCE;
    }

    public ANRequest addRequest(ANRequest request) {
        executor.execute(() -> execute(request));
        return request;
    }

    private void execute(ANRequest request) {
        JSONObjectRequestListener listener = request.mJSONObjectRequestListener;
        long readTimeout = 10000L;
        Request.Builder builder = new Request.Builder().url(request.mUrl);
        for (Object o : request.mHeadersMap.entrySet()) {
            Map.Entry<String, String> header = (Map.Entry<String, String>) o;
            if ("READ_TIMEOUT".equals(header.getKey())) {
                readTimeout = Long.parseLong(header.getValue());
            } else {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        builder.post(RequestBody.create(request.mJsonBody == null ? "" : request.mJsonBody, JSON));
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(readTimeout, TimeUnit.MILLISECONDS).build();
        try (Response response = client.newCall(builder.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                ANError error = new ANError(response);
                error.setErrorCode(response.code());
                error.setErrorBody(body);
                deliverError(listener, error);
                return;
            }
            JSONObject json = new JSONObject(body);
            if (listener != null) mainHandler.post(() -> listener.onResponse(json));
        } catch (Exception e) {
            ANError error = new ANError(null);
            error.setErrorDetail(e.toString());
            deliverError(listener, error);
        }
    }

    private void deliverError(JSONObjectRequestListener listener, ANError error) {
        if (listener != null) mainHandler.post(() -> listener.onError(error));
    }
}
