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

    /**
     * The library records each request, gives it a sequence number and picks an executor by its
     * priority; this stub does none of that and hands every request to one cached thread pool.
     */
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
            // A READ_TIMEOUT header becomes the read timeout and is not sent, which the library
            // does not do.
            if ("READ_TIMEOUT".equals(header.getKey())) {
                readTimeout = Long.parseLong(header.getValue());
            } else {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        // Every request goes out as a POST with the JSON body, empty when unset, whatever method
        // it was built with.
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

    public final java.util.Set<ANRequest> b = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());
    public final java.util.concurrent.atomic.AtomicInteger c = new java.util.concurrent.atomic.AtomicInteger();

    /** A parsed GET: the reply body is read as JSON into the request's class and handed to its listener on the main thread. */
    @SuppressWarnings("unchecked")
    public void executeParsed(ANRequest request) {
        com.androidnetworking.interfaces.ParsedRequestListener<Object> listener = (com.androidnetworking.interfaces.ParsedRequestListener<Object>) request.m;
        Request.Builder builder = new Request.Builder().url(request.mUrl).get();
        for (Object o : request.mHeadersMap.entrySet()) {
            Map.Entry<String, String> header = (Map.Entry<String, String>) o;
            if (header.getValue() != null) builder.addHeader(header.getKey(), header.getValue());
        }
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                ANError error = new ANError(response);
                error.setErrorCode(response.code());
                error.setErrorBody(body);
                if (listener != null) mainHandler.post(() -> listener.onError(error));
                return;
            }
            Object parsed = new com.google.gson.Gson().fromJson(body, request.n == null ? Object.class : request.n);
            if (listener != null) mainHandler.post(() -> listener.onResponse(parsed));
        } catch (Exception e) {
            ANError error = new ANError(null);
            error.setErrorDetail(e.toString());
            if (listener != null) mainHandler.post(() -> listener.onError(error));
        } finally {
            b.remove(request);
        }
    }
}
