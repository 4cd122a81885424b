// Stand-in for the measurement script engine's evaluator: c() resolves a reference or runs a call in a scope.
package com.google.android.gms.internal.measurement

import script.ScriptScope

class t_2(@JvmField val kind: Int) {
    fun c(scope: ScriptScope, value: n_2): n_2 = when (value) {
        is m -> scope.lookup(value.name) ?: n_2.p
        is o_2 -> {
            val function = scope.lookup(value.name)
            if (function is ScriptFunction) function.call(value.args.map { c(scope, it) }) else n_2.p
        }
        else -> value
    }
}
