// Stand-in for the measurement script engine's scope (play-services-measurement internal): names bound to values, with a parent.
package script

import com.google.android.gms.internal.measurement.ScriptValue as n_2
import com.google.android.gms.internal.measurement.ScriptEvaluator as t_2

class ScriptScope(@JvmField val parent: ScriptScope?, @JvmField val evaluator: t_2) {
    private val values = HashMap<String, n_2>()

    fun createChild(): ScriptScope = ScriptScope(this, evaluator)

    fun define(name: String, value: n_2) {
        values[name] = value
    }

    fun lookup(name: String): n_2? = values[name] ?: parent?.lookup(name)
}
