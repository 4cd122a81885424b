// Stand-in for androidx.fragment's FragmentManager menu provider (internal, shrunk name l0.D_2): a is asked to handle the selected item.
package androidx.fragment.app

class MenuItemHandler(@JvmField val a: Handler) {
    fun interface Handler {
        fun o(): Boolean
    }
}
