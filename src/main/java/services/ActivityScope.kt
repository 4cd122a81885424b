/*
 * Hands out the Google Play services fused location provider client for a context.
 * getLocationClient is a second name for it and goes through getFusedLocationClient.
 */
package services

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

object ActivityScope {
    @JvmStatic
    fun getFusedLocationClient(context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    @JvmStatic
    fun getLocationClient(context: Context): FusedLocationProviderClient = getFusedLocationClient(context)
}
