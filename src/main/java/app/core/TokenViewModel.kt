/*
 * Holds a grant token as live data. launch disposes any earlier request and reads this device's
 * ANDROID_ID through the context that appcontext.AppContextHolder holds. It asks getGrantToken for
 * a token signed to that id, then on the main thread stores the reply's data before calling
 * onSuccess. fetchToken and the static form are shorthands that keep the empty onSuccess.
 */
package app.core

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import app.biometric.ApiService
import appcontext.AppContextHolder
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.TokenSignData
import gov.alvavo.card.api.entity.my.GrantToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** The user's grant token; launch (fetchToken) asks for a new one for this device (its ANDROID_ID). */
open class TokenViewModel(val context: Context?, val api: ApiService) : MutableLiveData<GrantToken?>() {
    private var job: Disposable? = null

    fun setToken(token: GrantToken?) { value = token }

    @Suppress("UNCHECKED_CAST")
    fun launch(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit) {
        // Disposing the previous job keeps an older, slower reply from overwriting a newer token.
        job?.dispose()
        val deviceId = Settings.Secure.getString(AppContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
        job = (api.getGrantToken(TokenSignData(deviceId)) as Single<BasicResponse<GrantToken>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value = it.data; onSuccess() }, onError)
    }

    fun fetchToken(onError: (Throwable) -> Unit = {}) = launch(onError = onError)

    companion object {
        /** Called as launch with its default onSuccess: onError is a (Throwable) -> Unit. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun fetchToken(vm: TokenViewModel, onError: Any, mask: Int) = vm.launch(onError = onError as (Throwable) -> Unit)
    }
}
