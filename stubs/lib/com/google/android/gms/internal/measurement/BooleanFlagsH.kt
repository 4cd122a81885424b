// Stand-in for play-services-measurement's flag set under its shrunk name (c3_2): each flag answers its default value.
package com.google.android.gms.internal.measurement

class BooleanFlagsH {
    class Flag(private val defaultValue: Any) {
        fun b(): Any = defaultValue
    }

    companion object {
        @JvmField val b = Flag(false)
    }
}
