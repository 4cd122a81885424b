package callback

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import java.util.concurrent.Callable

/** Kind 10 looks up the address at a point; kind 9 looks up the points of an address text. */
class GeocodeCallable(val activity: GalnoVikMapActivity, val kind: Int, val query: Any) : Callable<List<Address>> {
    override fun call(): List<Address> {
        val geocoder = activity.geocoder!!
        return if (kind == 10) {
            val latLng = query as LatLng
            geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1) ?: emptyList()
        } else {
            geocoder.getFromLocationName(query as String, 1) ?: emptyList()
        }
    }
}
