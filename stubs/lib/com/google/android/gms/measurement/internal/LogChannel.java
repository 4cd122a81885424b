// Stand-in for play-services-measurement's log channel (internal, shrunk name f_2): one priority, message with zero to three values.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void a(String message) {
        Log.println(priority, "FA", message);
    }

    public void b(Object value, String message) {
        a(message + ": " + value);
    }

    public void c(String message, Object first, Object second) {
        a(message + ": " + first + ", " + second);
    }

    public void d(String message, Object first, Object second, Object third) {
        a(message + ": " + first + ", " + second + ", " + third);
    }
}
