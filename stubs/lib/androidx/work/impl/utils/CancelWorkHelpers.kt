// WorkManager enqueue/cancel helpers under their shrunk name (a_2): a() cancels one work spec and reschedules the rest; the served 2.8.1 has no content-URI trigger limit, so b() checks nothing.
package androidx.work.impl.utils

import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import java.util.UUID

object CancelWorkHelpers {
    @JvmStatic
    fun a(workManager: WorkManagerImpl, workSpecId: String) = CancelWorkRunnable.forId(UUID.fromString(workSpecId), workManager).run()

    @JvmStatic
    fun b(database: WorkDatabase, configuration: Configuration, continuation: WorkContinuationImpl) {
    }
}
