// Stand-in for the measurement script engine's callable value.
package com.google.android.gms.internal.measurement

interface ScriptFunction : ScriptValue {
    fun call(args: List<ScriptValue>): ScriptValue
}
