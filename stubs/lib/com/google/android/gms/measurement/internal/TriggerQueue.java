// Stand-in for play-services-measurement's internal service under its shrunk name (b_2): the trigger queue and its retry state.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import measurement.DelayedTask;
import measurement.MeasurementCore;

public class TriggerQueue {
    public Object b;
    public boolean y;
    public boolean b1;
    public int T = 1;
    public DelayedTask X;
    private final List<Object> pending = new ArrayList<>();
    private final List<Object> processed = new ArrayList<>();

    public TriggerQueue(MeasurementCore core) {
        this.b = core;
    }

    public void m() {
    }

    public List<Object> J() {
        return pending;
    }

    public void K() {
        y = true;
        processed.addAll(pending);
        pending.clear();
    }

    public void r(String origin, String name, Bundle bundle, boolean b1, boolean b2, long time) {
        Log.v("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + bundle + ", time=" + time);
    }
}
