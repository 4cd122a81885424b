// Stand-in for play-services-measurement's flag holder under its shrunk name (a3_2): supplies the c3_2 flag set.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class a3_2 private constructor() {
    @JvmField val a: Supplier<Any> = Supplier { c3_2() }

    companion object {
        @JvmField val b = a3_2()
    }
}
