// Stand-in for firebase-config's realtime HTTP client (firebase-config is not served): connection state and backoff.
package com.google.firebase.remoteconfig.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public class RealtimeClientState {
    public HttpURLConnection f;
    public UpdateStream g;
    public int c_3 = 8;
    public final MetadataClientState q;
    public boolean e;
    public boolean b;
    public Date lastFailure;
    public int retriesScheduled;
    public int errorsPropagated;

    public RealtimeClientState(MetadataClientState q) {
        this.q = q;
    }

    public static boolean d(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    public static String f(InputStream stream) {
        if (stream == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("utf-8");
        } catch (IOException e) {
            return "";
        }
    }

    public void b(InputStream in, InputStream err) {
        close(in);
        close(err);
        if (f != null) {
            f.disconnect();
        }
    }

    private static void close(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Stores the failure time itself as the backoff end, whereas firebase-config adds a randomized
     * backoff that grows with the failure count.
     */
    public void k(Date failedAt) {
        lastFailure = failedAt;
        q.e(q.failedStreams() + 1, failedAt);
    }

    /**
     * Only counts the error, whereas firebase-config hands it to each registered update listener.
     */
    public synchronized void g() {
        errorsPropagated++;
    }

    public synchronized void h() {
        if (!e) {
            retriesScheduled++;
        }
    }

    public UpdateStream j(HttpURLConnection connection) {
        return new UpdateStream(connection);
    }
}
