// Stand-in for play-services-measurement's long config flag (internal, shrunk name com.google.android.gms.measurement.internal.LongConfigFlag): a default value.
package com.google.android.gms.measurement.internal

class LongConfigFlag(@JvmField val defaultValue: Long) {
    companion object {
        @JvmField val j0 = LongConfigFlag(86400000L)
    }
}
