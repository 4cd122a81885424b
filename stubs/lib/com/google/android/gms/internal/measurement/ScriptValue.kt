// Stand-in for the measurement script engine's value type (play-services-measurement internal): p is undefined.
package com.google.android.gms.internal.measurement

interface ScriptValue {
    companion object {
        @JvmField
        val p: ScriptValue = object : ScriptValue {
            override fun toString(): String = "undefined"
        }
    }
}
