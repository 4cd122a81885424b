// Stand-in for FragmentManager's pending IntentSender launches (private there): the launch queue and the fragments by who.
package fragment

import androidx.fragment.app.Fragment
import java.util.ArrayDeque

open class FragmentHost {
    @JvmField val launchedFragments = ArrayDeque<Launch>()
    @JvmField val fragmentStore = Store()

    class Launch(@JvmField val who: String, @JvmField val requestCode: Int)

    class Store {
        @JvmField val active = HashMap<String, Fragment>()
        fun findFragmentByWho(who: String?): Fragment? = active[who]
    }
}
