// Stand-in for the measurement script engine's rule reader: d() gives a rule's expression.
package com.google.android.gms.internal.measurement

object x1_2 {
    @JvmStatic
    fun d(rule: u1_2): n_2 = rule.expression
}
