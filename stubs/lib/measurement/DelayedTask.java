// Stand-in for play-services-measurement's delayed runnable (shrunk): runs the service's trigger pass after a delay.
package measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs service.K() on the main looper; each schedule replaces any pending run.
 */
public final class DelayedTask implements Runnable {
    private final com.google.android.gms.measurement.internal.TriggerQueue service;
    private final MeasurementCore core;
    private final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTask(com.google.android.gms.measurement.internal.TriggerQueue service, MeasurementCore core, int kind) {
        this.service = service;
        this.core = core;
        this.kind = kind;
    }

    public void schedule(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        service.K();
    }
}
