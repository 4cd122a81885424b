// WorkManager's WorkContinuationImpl under its shrunk name (m): k is its WorkManagerImpl, x its ids, w() its prerequisites.
package androidx.work.impl

import androidx.work.WorkRequest

open class m(workManager: WorkManagerImpl, work: List<WorkRequest>) : WorkContinuationImpl(workManager, work) {
    val k: WorkManagerImpl get() = workManagerImpl
    val x: List<String> get() = ids

    companion object {
        @JvmStatic
        fun w(continuation: WorkContinuationImpl): Set<String> = prerequisitesFor(continuation)
    }
}
