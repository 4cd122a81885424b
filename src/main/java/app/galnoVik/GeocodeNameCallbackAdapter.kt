/*
 * Turns the Geocoder callback into a Single result: the first address is the success value, while
 * an empty list or an error fails the emitter with an IOException carrying any message.
 */
package app.galnoVik

import android.location.Address
import android.location.Geocoder.GeocodeListener
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.IOException

class GeocodeNameCallbackAdapter(private val callback: SingleEmitter<Any>) : GeocodeListener {
    override fun onError(errorMessage: String?) {
        callback.onError(if (errorMessage != null) IOException(errorMessage) else IOException())
    }

    override fun onGeocode(addresses: MutableList<Address>) {
        if (addresses.isNotEmpty()) callback.onSuccess(addresses[0]) else callback.onError(IOException())
    }
}
