// Stand-in for firebase-config's metadata client (firebase-config is not served): prefs a guarded by lock b.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;
import java.util.Date;

public class MetadataClientState {
    public static final Date f = new Date(-1L);
    public final SharedPreferences a;
    public final Object b = new Object();

    public MetadataClientState(SharedPreferences a) {
        this.a = a;
    }

    public void e(int failedStreams, Date backoffEnd) {
        synchronized (b) {
            a.edit().putInt("num_failed_realtime_streams", failedStreams).putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }

    public int failedStreams() {
        synchronized (b) {
            return a.getInt("num_failed_realtime_streams", 0);
        }
    }
}
