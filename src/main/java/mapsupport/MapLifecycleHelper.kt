/*
 * Initializes the Maps SDK with a context before map classes are used.
 */
package mapsupport

import android.content.Context
import com.google.android.gms.maps.MapsInitializer

object MapLifecycleHelper {
    @JvmStatic
    fun initialize(context: Context) = MapsInitializer.initialize(context)
}
