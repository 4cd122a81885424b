// Stand-in for datatransport's WorkInitializer (constructor package-private): on start, schedules upload work for every context with stored events.
package com.google.android.datatransport.runtime.scheduling.jobscheduling


import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Executor

class UploadWorkInitializer(@JvmField val a: Executor, @JvmField val b: com.google.android.datatransport.runtime.scheduling.persistence.EventStore, @JvmField val c: WorkScheduler, @JvmField val d: com.google.android.datatransport.runtime.synchronization.SynchronizationGuard) {
    fun ensureContextsScheduled() {
        a.execute {
            d.runCriticalSection(SynchronizationGuard.CriticalSection<Any?> {
                for (context in b.loadActiveContexts()) c.schedule(context, 1)
                null
            })
        }
    }
}
