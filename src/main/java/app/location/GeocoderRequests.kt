/*
 * Asynchronous Geocoder lookups on API 33 and up, each asking for at most one address.
 */
package app.location

import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Geocoder?.requestAddressesByName(name: String, listener: Geocoder.GeocodeListener) {
    // A null receiver throws NullPointerException here, before any request is made.
    this!!.getFromLocationName(name, 1, listener)
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Geocoder?.requestAddressesByLocation(latitude: Double, longitude: Double, listener: Geocoder.GeocodeListener) {
    this!!.getFromLocation(latitude, longitude, 1, listener)
}
