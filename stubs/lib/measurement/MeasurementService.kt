// Stand-in for Play services measurement's service object (internal): its context, logger, preferences, utils and analytics.
package measurement

import android.content.Context
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

open class MeasurementService(@JvmField val context: Context) {
    @JvmField val logger = Logger()
    @JvmField val preferences = Preferences()
    @JvmField val utils = Utils(this)
    @JvmField var analytics: Analytics = Analytics()

    class Logger {
        @JvmField val error = Channel(6)
        @JvmField val warning = Channel(5)
        @JvmField val debug = Channel(3)
        // Fixed at true, so requireInitialized throws only on a null logger.
        @JvmField var initialized = true
    }

    class Channel(@JvmField val priority: Int) {
        fun log(message: String) = android.util.Log.println(priority, "FA", message)
        fun logWith(value: Any?, message: String) = log("$message: $value")
        fun logWithTwo(message: String, first: Any?, second: Any?) = log("$message: $first, $second")
        fun logWithThree(message: String, first: Any?, second: Any?, third: Any?) = log("$message: $first, $second, $third")
    }

    class Preferences {
        @JvmField val deferredDeepLinkRetrieved = AtomicBoolean(false)
        @JvmField var started = true
    }

    class Utils(@JvmField val service: MeasurementService) {
        @JvmField var started = true
    }

    open class Analytics {
        /**
         * Empty here, so an event is dropped rather than recorded as the library does.
         */
        open fun logEvent(origin: String, name: String, params: Bundle) {}
    }

    companion object {
        @JvmStatic
        fun requireInitialized(logger: Logger?) {
            if (logger == null) throw IllegalStateException("Component not created")
            if (!logger.initialized) throw IllegalStateException("Component not initialized")
        }

        @JvmStatic
        fun requireStarted(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
