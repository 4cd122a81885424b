// Stand-in for the measurement script engine's evaluator: c() resolves a reference or runs a call in a scope.
package com.google.android.gms.internal.measurement

import script.ScriptScope

class ScriptEvaluator(@JvmField val kind: Int) {
    fun c(scope: ScriptScope, value: ScriptValue): ScriptValue = when (value) {
        is ScriptReference -> scope.lookup(value.name) ?: ScriptValue.p
        is ScriptCall -> {
            val function = scope.lookup(value.name)
            if (function is ScriptFunction) function.call(value.args.map { c(scope, it) }) else ScriptValue.p
        }
        else -> value
    }
}
