// Stand-in for the measurement script engine's number value.
package com.google.android.gms.internal.measurement

data class g_2(@JvmField val value: Double) : n_2
