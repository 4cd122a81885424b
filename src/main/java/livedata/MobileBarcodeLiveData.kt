/*
 * Keeps the user's mobile barcode, starting from prefs, and sends changes to the server. bind
 * cancels any pending update, sends the barcode, and on a zero status caches and publishes the
 * barcode the server returned. remove is bind with an empty string, so an empty result ends as
 * null in both prefs and the value.
 */
package livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.MobileBarcodeData
import gov.alvavo.card.service.TaipeiCardServiceException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** The user's e-invoice mobile barcode (vehicle no), cached in prefs; bind sets it on the server, remove clears it. */
class MobileBarcodeLiveData(val api: TaipeiCardServiceApi, val prefs: SharedPreferences) :
    MutableLiveData<String?>(prefs.getString("cacheMobileBarcode", null)) {
    private var job: Disposable? = null

    fun bind(barcode: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // Only the newest update's reply is applied.
        job?.dispose()
        job = Single.wrap(api.updateMobileBarcode(barcode)).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            @Suppress("UNCHECKED_CAST") val reply = response as BasicResponse<MobileBarcodeData>
            if (reply.status == 0) {
                // With no barcode in the reply the one sent is kept, so remove's "" stays "" here
                // and becomes null below.
                val saved = reply.data?.barcode ?: barcode
                prefs.edit().putString("cacheMobileBarcode", saved.ifEmpty { null }).apply()
                value = saved.ifEmpty { null }
                onSuccess()
            } else onError(TaipeiCardServiceException(reply))
        }, { onError(it) })
    }

    fun remove(onSuccess: () -> Unit, onError: (Throwable) -> Unit) = bind("", onSuccess, onError)

    val apiService: TaipeiCardServiceApi get() = api

    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    fun i(value: String?) = postValue(value)
}
