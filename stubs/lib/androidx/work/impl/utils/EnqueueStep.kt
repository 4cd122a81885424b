// WorkManager's EnqueueRunnable step under its shrunk name (b_2): a() writes the continuation's work and says whether scheduling is needed.
package androidx.work.impl.utils

import androidx.work.impl.WorkContinuationImpl

object EnqueueStep {
    @JvmStatic
    fun a(continuation: WorkContinuationImpl): Boolean = EnqueueRunnable(continuation).addToDatabase()
}
