// Stand-in for the measurement script engine's variable reference.
package com.google.android.gms.internal.measurement

data class ScriptReference(@JvmField val name: String) : ScriptValue
