// Stand-in for the Queue-it SDK's queue service helpers (com.queue_it:android-sdk is not served): reads the enqueue reply.
package app.queueit;

import org.json.JSONObject;

public final class QueueItUtils {
    public static String readString(QueueItUtils owner, JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
