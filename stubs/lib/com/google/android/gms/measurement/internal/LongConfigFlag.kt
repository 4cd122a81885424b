// Stand-in for play-services-measurement's long config flag (internal, shrunk name l3.y_2): a default value.
package com.google.android.gms.measurement.internal

class LongConfigFlag(@JvmField val defaultValue: Long) {
    companion object {
        @JvmField val j0 = LongConfigFlag(86400000L)
    }
}
