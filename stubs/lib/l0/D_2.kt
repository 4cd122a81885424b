// Stand-in for androidx.fragment's FragmentManager menu provider (internal, shrunk name l0.D_2): a is asked to handle the selected item.
package l0

class D_2(@JvmField val a: Handler) {
    fun interface Handler {
        fun o(): Boolean
    }
}
