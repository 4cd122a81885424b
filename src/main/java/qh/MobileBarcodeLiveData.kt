/*
 * The barcode is held both here and in SharedPreferences, and every change goes through set, which
 * updates both together.
 */
package qh

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import app.cachekey.TaipeiCardServiceApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

/** The user's e-invoice mobile barcode (vehicle number), kept in the preferences; bind sends it to the server first. */
class MobileBarcodeLiveData(private val api: TaipeiCardServiceApi, private val preferences: SharedPreferences) : LiveData<String?>() {
    init { value = preferences.getString(KEY, null) }

    fun bind(content: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // Only a successful server call, observed on the main thread, stores the value; a failure
        // stores nothing and goes to onError.
        Single.wrap(api.updateMobileBarcode(content)).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ set(content); onSuccess() }, onError)
    }

    fun remove(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        set(null)
        onSuccess()
    }

    private fun set(barcode: String?) {
        // Setting value must happen on the main thread, which bind's observeOn provides.
        preferences.edit().putString(KEY, barcode).apply()
        value = barcode
    }

    companion object { const val KEY = "mobileBarcode" }
}
