// Stand-in for play-services-measurement's flag holder under its shrunk name (a3_2): supplies the BooleanFlagsH flag set.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class BooleanFlagsHHolder private constructor() {
    @JvmField val a: Supplier<Any> = Supplier { BooleanFlagsH() }

    companion object {
        @JvmField val b = BooleanFlagsHHolder()
    }
}
