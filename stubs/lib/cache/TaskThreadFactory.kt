// Stand-in for Glide's active-resources thread factory (package-private): one background-priority thread.
package cache

import android.os.Process
import java.util.concurrent.ThreadFactory

class TaskThreadFactory(@JvmField val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        runnable.run()
    }, "glide-active-resources")
}
