// Stand-in for WorkManager's internal cancel listener: marks the shared flag cancelled.
package androidx.work

import java.util.concurrent.atomic.AtomicBoolean

class CancelListener(private val cancelled: AtomicBoolean, private val kind: Int) : Runnable {
    override fun run() {
        cancelled.set(true)
    }
}
