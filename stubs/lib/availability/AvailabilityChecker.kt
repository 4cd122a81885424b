// Play services' public availability check under the name its callers use.
package availability

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight

object AvailabilityChecker {
    @JvmStatic
    fun checkAvailability(context: Context, minVersion: Int): Int =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion)
}
