// Stand-in for the measurement script engine's require(): looks a module up in the registry.
package com.google.android.gms.internal.measurement

class X3_2(@JvmField val registry: i2_2) : ScriptFunction {
    override fun call(args: List<n_2>): n_2 {
        val name = args.firstOrNull()?.toString() ?: return n_2.p
        return registry.a[name] ?: n_2.p
    }
}
