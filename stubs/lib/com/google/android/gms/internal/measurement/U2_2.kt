// Stand-in for play-services-measurement's flag holder under its shrunk name (U2_2): supplies the W2_2 flag set.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class U2_2 private constructor() {
    @JvmField val a: Supplier<Any> = Supplier { W2_2() }

    companion object {
        @JvmField val b = U2_2()
    }
}
