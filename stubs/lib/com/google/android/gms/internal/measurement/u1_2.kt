// Stand-in for the measurement script engine's rule (its expression).
package com.google.android.gms.internal.measurement

class u1_2(@JvmField val expression: n_2)
