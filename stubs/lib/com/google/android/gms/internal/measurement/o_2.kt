// Stand-in for the measurement script engine's call expression: a named function and its arguments.
package com.google.android.gms.internal.measurement

data class o_2(@JvmField val name: String, @JvmField val args: List<n_2>) : n_2
