// Stand-in for cameraview's CameraOrchestrator.Job (internal): a named job and the task source it completes.
package orchestration;

import com.google.android.gms.tasks.TaskCompletionSource;

public class OrchestratorJob {
    public final String name;
    public final boolean forceRefresh;
    public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();

    public OrchestratorJob(String name, boolean forceRefresh) {
        this.name = name;
        this.forceRefresh = forceRefresh;
    }
}
