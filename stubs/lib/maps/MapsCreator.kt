// Stand-in for play-services-maps' creator of map delegates (internal): this host has no Maps service to bind, so no delegate is made.
package maps

import android.app.Activity
import dynamic.Wrapper

object MapsCreator {
    @JvmStatic
    fun getCreator(activity: Activity): MapsCreator = this

    fun newMapFragmentDelegate(wrapper: Wrapper): MapFragmentDelegate? = null
}
