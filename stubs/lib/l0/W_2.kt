// Stand-in for androidx.fragment's internal special-effects operation (package-private in the library).
package l0

class W_2(@JvmField val fragment: androidx.fragment.app.Fragment?) {
    override fun toString(): String = "Operation {fragment = $fragment}"
}
