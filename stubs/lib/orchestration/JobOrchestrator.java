// Stand-in for cameraview's CameraOrchestrator (internal): the running jobs, guarded by a lock, and their owner.
package orchestration;

import java.util.ArrayDeque;

public class JobOrchestrator {
    public static final Log LOG = new Log();
    public final Object lock = new Object();
    public final ArrayDeque<OrchestratorJob> jobs = new ArrayDeque<>();
    public final Callback callback;

    public JobOrchestrator(Callback callback) {
        this.callback = callback;
    }

    public static void removeJob(JobOrchestrator orchestrator, OrchestratorJob job) {
        orchestrator.jobs.remove(job);
    }

    public static class Callback {
        public final Object owner;

        public Callback(Object owner) {
            this.owner = owner;
        }
    }

    public static class Log {
        /**
         * Errors at level 3 print as warnings here, unlike cameraview's logger, which uses Log.e.
         */
        public void log(int level, Object... message) {
            if (level >= 2) android.util.Log.w("CameraOrchestrator", java.util.Arrays.toString(message));
        }
    }
}
