// Stand-in for the measurement script engine's number value.
package com.google.android.gms.internal.measurement

data class ScriptNumber(@JvmField val value: Double) : ScriptValue
