// Stand-in for the measurement script engine's scope (play-services-measurement internal): names bound to values, with a parent.
package script

import com.google.android.gms.internal.measurement.ScriptValue
import com.google.android.gms.internal.measurement.ScriptEvaluator

class ScriptScope(@JvmField val parent: ScriptScope?, @JvmField val evaluator: ScriptEvaluator) {
    private val values = HashMap<String, ScriptValue>()

    fun createChild(): ScriptScope = ScriptScope(this, evaluator)

    fun define(name: String, value: ScriptValue) {
        values[name] = value
    }

    fun lookup(name: String): ScriptValue? = values[name] ?: parent?.lookup(name)
}
