// Stand-in for datatransport's WorkInitializer (internal): the store to scan and the scheduler for each backend found.
package scheduling

import transport.DeliveryContext

class StartupInitializer(@JvmField val store: Any, @JvmField val scheduler: Scheduler) {
    fun interface Scheduler { fun schedule(context: DeliveryContext, attempt: Int, force: Boolean) }
}
