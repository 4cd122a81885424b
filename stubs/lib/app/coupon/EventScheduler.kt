// Stand-in for datatransport's DefaultScheduler (its fields are private): the parts that schedule one event.
package app.coupon

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Executor
import java.util.logging.Logger

/**
 * Only holds collaborators and a logger; unlike datatransport's DefaultScheduler, it has no
 * schedule method.
 */
class EventScheduler(
    @JvmField val executor: Executor,
    @JvmField val backendRegistry: BackendRegistry,
    @JvmField val workScheduler: WorkScheduler,
    @JvmField val eventStore: EventStore,
    @JvmField val guard: SynchronizationGuard
) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger("TransportRuntime")
    }
}
