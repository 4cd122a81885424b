/*
 * Adapts Geocoder's GeocodeListener to an RxJava SingleEmitter, so an asynchronous geocode can be
 * consumed as a Single. The first address line of the first result is emitted as success, while an
 * empty result or a geocoder error becomes an IOException.
 */
package app.galnoVik

import android.location.Address
import android.location.Geocoder.GeocodeListener
import applog.AppLogger
import java.io.IOException

class GeocodeCallbackAdapter(callback: io.reactivex.rxjava3.core.SingleEmitter<Any>) :
    GeocodeListener {
    private val callback: io.reactivex.rxjava3.core.SingleEmitter<Any>

    init {
        this.callback = callback
    }

    override fun onError(errorMessage: String?) {
        if (errorMessage != null)
            // The geocoder's message is kept when there is one; a null message gives an
            // IOException with no message.
            callback.onError(IOException(errorMessage))
        else
            callback.onError(IOException())
    }

    override fun onGeocode(address: MutableList<Address>) {
        AppLogger.i()
        if (address.size > 0) {
            address[0].toString()
            AppLogger.i()
            // Only the first line of the best match is emitted; any further results and lines are
            // dropped.
            val addressLine = address[0].getAddressLine(0)
            callback.onSuccess(addressLine)
        } else
            callback.onError(IOException())
    }
}
