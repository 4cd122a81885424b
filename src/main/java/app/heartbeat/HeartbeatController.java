/*
 * Coordinates heartbeat recording and payload building for a context, using a HeartbeatStore
 * created for the given name and handing work to an executor as HeartbeatCallable tasks. Both
 * operations skip the task when DialogUtils.isOnline reports false. Recording also needs a
 * non-empty key set.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

import provider.TimeProvider;
import store.HeartbeatStore;
import support.DialogUtils;
import com.google.android.gms.tasks.Task;

public final class HeartbeatController implements ClockProvider, HeartbeatSource {
    public final TimeProvider clock;
    public final Context context;
    public final Executor executor;
    public final Set heartbeatKeys;
    public final HeartbeatStore store;

    public HeartbeatController(Context context, String name, Set set, TimeProvider timeProvider, Executor executor) {
        // The store is created here from the given name, and the leading 1 is forwarded unchanged.
        HeartbeatStore heartbeatStore = new HeartbeatStore(1, context, name);
        this.store = heartbeatStore;
        this.heartbeatKeys = set;
        this.executor = executor;
        this.clock = timeProvider;
        this.context = context;
    }

    public final Task<Object> buildHeartbeatPayload() {
        if (!DialogUtils.isOnline(this.context)) {
            // When the check fails, this returns a task already completed with an empty string
            // instead of running the encoder.
            return DialogUtils.resultOf("");
        }
        return DialogUtils.runAsync(this.executor, new HeartbeatCallable(this, 0));
    }

    public final void recordHeartbeat() {
        // With an empty key set nothing is recorded. The completed null result is created but not
        // returned, because the method is void.
        if (this.heartbeatKeys.size() <= 0) {
            DialogUtils.resultOf(null);
        } else {
            if (!DialogUtils.isOnline(this.context)) {
                DialogUtils.resultOf(null);
                return;
            }
            DialogUtils.runAsync(this.executor, new HeartbeatCallable(this, 1));
        }
    }
}
