// Stand-in for androidx.fragment's FragmentManager launch bookkeeping (internal, shrunk name l0.K_2): pending launches and the fragment store.
package androidx.fragment.app


import androidx.fragment.app.Fragment
import java.util.ArrayDeque

open class LaunchBookkeeping {
    @JvmField val C = ArrayDeque<LaunchedFragmentRecord>()
    @JvmField val c_3 = Store()

    class Store {
        private val fragments = HashMap<String, Fragment>()
        fun add(who: String, fragment: Fragment) { fragments[who] = fragment }
        fun f(who: String): Fragment? = fragments[who]
    }
}
