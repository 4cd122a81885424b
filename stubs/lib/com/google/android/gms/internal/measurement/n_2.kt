// Stand-in for the measurement script engine's value type (play-services-measurement internal): p is undefined.
package com.google.android.gms.internal.measurement

interface n_2 {
    companion object {
        @JvmField
        val p: n_2 = object : n_2 {
            override fun toString(): String = "undefined"
        }
    }
}
