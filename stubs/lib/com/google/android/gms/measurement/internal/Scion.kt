// Stand-in for play-services-measurement's scion (internal, shrunk name l3.f0_2): preferences, log channels, analytics, worker and config.
package com.google.android.gms.measurement.internal

import android.os.Bundle
import android.util.Log

class Scion {
    @JvmField val e = Prefs()
    @JvmField val k = Logger()
    @JvmField val Y = Analytics()
    @JvmField val q = Worker()
    @JvmField val d = Config()
    @JvmField var enabled = true
    private val sessions = Sessions()

    fun c(): Boolean = enabled

    fun q(): Sessions = sessions

    /**
     * These prefs hold their values only in memory and lose them when the process ends; the
     * library keeps them in SharedPreferences.
     */
    class LongPref(private val default: Long) {
        private var value: Long? = null
        fun a(): Long = value ?: default
        fun b(newValue: Long) { value = newValue }
    }

    class BoolPref(private val default: Boolean) {
        private var value: Boolean? = null
        fun c(): Boolean = value ?: default
        fun d(newValue: Boolean) { value = newValue }
    }

    class StringPref {
        private var value: String? = null
        fun n(): String? = value
        fun o(newValue: String?) { value = newValue }
    }

    class Prefs {
        @JvmField val Y = BoolPref(false)
        @JvmField val O1 = LongPref(0L)
        @JvmField val P1 = LongPref(0L)
        @JvmField val U1 = StringPref()
        @JvmField val V1 = StringPref()
        @JvmField val W1 = LongPref(0L)
        @JvmField val sessionTimeout = LongPref(1800000L)

        fun w(timeMillis: Long): Boolean = timeMillis - O1.a() > sessionTimeout.a()
    }

    class Logger {
        @JvmField val Z = LogChannel(Log.ERROR)
        @JvmField val s = LogChannel(Log.ERROR)
        @JvmField val x = LogChannel(Log.ERROR)
        @JvmField val q = LogChannel(Log.WARN)
        @JvmField val T = LogChannel(Log.WARN)
        @JvmField val X = LogChannel(Log.WARN)
        @JvmField val y = LogChannel(Log.WARN)
        @JvmField val b1 = LogChannel(Log.DEBUG)
        @JvmField val Y = LogChannel(Log.VERBOSE)
    }

    class Analytics {
        @JvmField val userProperties = HashMap<String, Any?>()
        @JvmField val events = ArrayList<Pair<String, Bundle>>()

        fun x(timeMillis: Long, value: Any?, origin: String, name: String) {
            userProperties[name] = value
        }

        fun u(timeMillis: Long, params: Bundle, origin: String, name: String) {
            events.add(Pair(name, params))
        }
    }

    class Worker {
        fun m() {}
    }

    class Sessions {
        @JvmField var resets = 0
        fun r() { resets++ }
    }

    class Config {
        /**
         * Ignores appId and always returns the flag's default; the library can return a value
         * configured for that app.
         */
        fun t(appId: String?, flag: LongConfigFlag): Long = flag.defaultValue
    }

    companion object {
        private fun check(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        @JvmStatic fun j(prefs: Any?) = check(prefs)
        @JvmStatic fun l(component: Any?) = check(component)
        @JvmStatic fun k(analytics: Any?) = check(analytics)
    }
}
