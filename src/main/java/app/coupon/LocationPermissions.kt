/*
 * Fine and coarse location permissions. The map, settings and top-level names all refer to this
 * same array instance, so changing an element through one name changes them all.
 */
package app.coupon

import android.Manifest

/** The location permissions the coupon pages ask for. */
object LocationPermissions {
    @JvmField val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    @JvmField val mapLocationPermissions = locationPermissions
    @JvmField val settingsPermissions = locationPermissions
}

@JvmField val LOCATION_PERMISSIONS = LocationPermissions.locationPermissions
