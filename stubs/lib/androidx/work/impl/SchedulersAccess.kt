// WorkManager's Schedulers under its shrunk name (i_2): b() hands the eligible work to the schedulers.
package androidx.work.impl

import androidx.work.Configuration

object SchedulersAccess {
    @JvmStatic
    fun b(configuration: Configuration, database: WorkDatabase, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, database, schedulers)
}
