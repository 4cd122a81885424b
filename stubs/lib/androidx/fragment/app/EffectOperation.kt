// Stand-in for androidx.fragment's internal special-effects operation (package-private in the library).
package androidx.fragment.app

class EffectOperation(@JvmField val fragment: androidx.fragment.app.Fragment?) {
    override fun toString(): String = "Operation {fragment = $fragment}"
}
