// Stand-in for play-services-measurement's content-provider config loader (A1_2): lock, cached values, reload task and listeners.
package com.google.android.gms.internal.measurement

class ConfigLoader(@JvmField val c: Runnable) {
    @JvmField val e = Any()
    @JvmField @Volatile var f: Map<String, String>? = null
    @JvmField val g: MutableList<Any?> = ArrayList()
}
