// Stand-in for play-services-measurement's package-private core behind AppMeasurementDynamiteService (shrunk g): its frontend holds the one event interceptor.
package app.dispatch10

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import java.util.WeakHashMap

class DynamiteCore {
    @JvmField val frontend = Frontend()

    class Frontend {
        @JvmField var e: Any? = null

        fun m() = Unit

        fun n() = Unit
    }
}

private val cores = WeakHashMap<AppMeasurementDynamiteService, DynamiteCore>()

val AppMeasurementDynamiteService.g: DynamiteCore
    get() = synchronized(cores) { cores.getOrPut(this) { DynamiteCore() } }
