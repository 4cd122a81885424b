// Stand-in for the measurement script engine's rule (its expression).
package com.google.android.gms.internal.measurement

class ScriptRule(@JvmField val expression: ScriptValue)
