// WorkManager enqueue helper under its shrunk name (a_2); the served 2.8.1 has no content-URI trigger limit, so b() checks nothing.
package androidx.work.impl.utils

import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase

object a_2 {
    @JvmStatic
    fun b(database: WorkDatabase, configuration: Configuration, continuation: WorkContinuationImpl) {
    }
}
