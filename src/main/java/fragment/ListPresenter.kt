/*
 * A presenter holding a Router whose restore takes a saved Bundle, which may be null.
 */
package fragment

import android.os.Bundle

open class ListPresenter(@JvmField val router: Router) {
    fun interface Router {
        fun restore(state: Bundle?)
    }
}
