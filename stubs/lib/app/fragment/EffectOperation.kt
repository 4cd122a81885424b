// Stand-in for androidx.fragment's SpecialEffectsController.Operation (internal): one fragment's pending state change.
package app.fragment

open class EffectOperation(@JvmField val finalState: Int, @JvmField val fragment: Any?) {
    override fun toString(): String = "Operation{finalState=$finalState, fragment=$fragment}"
}
