// Stand-in for the measurement script engine's call expression: a named function and its arguments.
package com.google.android.gms.internal.measurement

data class ScriptCall(@JvmField val name: String, @JvmField val args: List<ScriptValue>) : ScriptValue
