// Stand-in for play-services-measurement's flag holder under its shrunk name (U2_2): supplies the BooleanFlagsG flag set.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class BooleanFlagsGHolder private constructor() {
    @JvmField val a: Supplier<Any> = Supplier { BooleanFlagsG() }

    companion object {
        @JvmField val b = BooleanFlagsGHolder()
    }
}
