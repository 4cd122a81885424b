// Stand-in for WorkManager's internal future work item: runs the block unless cancelled and completes the future.
package androidx.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicBoolean

class FutureWorkItem(
    private val cancelled: AtomicBoolean,
    private val completer: CallbackToFutureAdapter.Completer<Any>,
    private val block: () -> Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (cancelled.get()) return
        try {
            completer.set(block())
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }
}
