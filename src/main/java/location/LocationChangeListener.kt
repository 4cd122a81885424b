/*
 * Callback for a new location, writable as a Kotlin lambda.
 */
package location

import android.location.Location

fun interface LocationChangeListener {
    fun onLocationChanged(location: Location)
}
