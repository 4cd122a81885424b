// Stand-in for datatransport's scheduling critical section: stores the event, then asks for one upload attempt.
package app.task

import app.coupon.EventScheduler
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class CriticalSectionTask(
    private val scheduler: EventScheduler,
    private val context: TransportContext,
    private val event: EventInternal,
    private val kind: Int
) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        scheduler.eventStore.persist(context, event)
        scheduler.workScheduler.schedule(context, 1)
        return null
    }
}
