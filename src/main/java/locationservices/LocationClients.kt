package locationservices

import android.content.Context
import com.google.android.gms.location.LocationServices

/** The fused location client of the device's location services. */
object LocationClients {
    @JvmStatic fun getClient(context: Context) = LocationServices.getFusedLocationProviderClient(context)
    @JvmStatic fun getFusedLocationProviderClient(context: Context) = LocationServices.getFusedLocationProviderClient(context)
}
