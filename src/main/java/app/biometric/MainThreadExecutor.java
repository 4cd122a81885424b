/*
 * Runs each submitted task by posting it to the BiometricLoginManager's mainHandler, so tasks run
 * later on that handler's thread.
 */
package app.biometric;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final BiometricLoginManager host;

    public MainThreadExecutor(BiometricLoginManager host) {
        this.host = host;
    }

    public void execute(Runnable command) {
        this.host.mainHandler.post(command);
    }
}
