// Stand-in for the measurement script engine's callable value.
package com.google.android.gms.internal.measurement

interface ScriptFunction : n_2 {
    fun call(args: List<n_2>): n_2
}
