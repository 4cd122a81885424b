/*
 * Treats the value as a list, so a non-list throws, and acts only when the list's first element is
 * an Address.
 */
package result

import android.location.Address
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import gov.alvavo.card.activity.service.ht.GalnoVikMapActivity
import io.reactivex.rxjava3.functions.Consumer

/** The first place found for the typed address becomes the map's center. */
class SearchResultConsumer(val kind: Int, val activity: GalnoVikMapActivity) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // An empty list or a non-Address first element ends here, leaving both the flag and the
        // camera untouched.
        val address = (value as List<*>).firstOrNull() as? Address ?: return
        activity.addressSearched = true
        // The zoom is fixed at 18; if there is no map yet, the flag is still set but the camera
        // does not move.
        activity.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(address.latitude, address.longitude), 18f))
    }
}
