// Stand-in for androidx.loader's ModernAsyncTask (package-private in the library): a load task's status and cancelled flag.
package app.loader

import java.util.concurrent.atomic.AtomicBoolean

abstract class ModernAsyncTask {
    enum class Status { PENDING, RUNNING, FINISHED }

    @Volatile @JvmField var status = Status.PENDING
    @JvmField val cancelled = AtomicBoolean(false)
}
