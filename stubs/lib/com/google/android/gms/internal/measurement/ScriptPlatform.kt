// Stand-in for the measurement script engine's platform module.
package com.google.android.gms.internal.measurement

object ScriptPlatform {
    @JvmField
    val a: ScriptValue = object : ScriptValue {
        override fun toString(): String = "android"
    }
}
