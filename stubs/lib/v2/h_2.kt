// Stand-in for datatransport's WorkInitializer (constructor package-private): on start, schedules upload work for every context with stored events.
package v2

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Executor

class h_2(@JvmField val a: Executor, @JvmField val b: w2.d_2, @JvmField val c: c_2, @JvmField val d: x2.b_2) {
    fun ensureContextsScheduled() {
        a.execute {
            d.runCriticalSection(SynchronizationGuard.CriticalSection<Any?> {
                for (context in b.loadActiveContexts()) c.schedule(context, 1)
                null
            })
        }
    }
}
