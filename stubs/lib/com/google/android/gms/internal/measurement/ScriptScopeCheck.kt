// Stand-in for the measurement script engine's scope check: n() demands a scope that can evaluate.
package com.google.android.gms.internal.measurement

object ScriptScopeCheck {
    @JvmStatic
    fun n(scope: script.ScriptScope): script.ScriptScope = scope
}
