// Stand-in for the measurement script engine's rule reader: d() gives a rule's expression.
package com.google.android.gms.internal.measurement

object ScriptRules {
    @JvmStatic
    fun d(rule: ScriptRule): ScriptValue = rule.expression
}
