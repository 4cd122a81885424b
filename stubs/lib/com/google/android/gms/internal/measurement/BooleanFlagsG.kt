// Stand-in for play-services-measurement's flag set under its shrunk name (W2_2): each flag answers its default value.
package com.google.android.gms.internal.measurement

class BooleanFlagsG {
    class Flag(private val defaultValue: Any) {
        fun b(): Any = defaultValue
    }

    companion object {
        @JvmField val a = Flag(false)
    }
}
