// Stand-in for the measurement script engine's platform module.
package com.google.android.gms.internal.measurement

object b0_2 {
    @JvmField
    val a: n_2 = object : n_2 {
        override fun toString(): String = "android"
    }
}
