// The identity SDK's base as the mid flow uses it: the stand-in base plus the SDK's one work queue, start flag and executor;
// the start flag clears when a request reports its result, so the next request runs.
package mid.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.threading.ThreadQueue;

public class BaseSdk extends app.sdk.BaseSdk {
    public static ThreadQueue threadQueue;
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void notifyResult(com.twca.mid.core.ErrorCode code, java.util.Map<String, String> extras) {
        initialized.set(false);
        super.notifyResult(code, extras);
    }
}
