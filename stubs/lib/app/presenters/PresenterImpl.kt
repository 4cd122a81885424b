// Stand-in for a Firebase component built from its config, clock and executors (background, blocking, lite, scheduled).
package app.presenters

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

class PresenterImpl(
    @JvmField val config: Any?,
    @JvmField val clock: Any?,
    @JvmField val backgroundExecutor: Executor,
    @JvmField val blockingExecutor: Executor,
    @JvmField val liteExecutor: Executor,
    @JvmField val scheduledExecutor: ScheduledExecutorService,
)
