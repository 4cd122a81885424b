package livedata

import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi
import appcontext.AppContextHolder
import gov.alvavo.card.api.entity.TokenSignData
import gov.alvavo.card.api.entity.my.GrantToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/** The user's grant token; launch asks for a new one for this device (its ANDROID_ID). */
class ScopeLauncher(val api: TaipeiCardServiceApi) : MutableLiveData<GrantToken?>() {
    private var job: Disposable? = null

    fun launch(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit) {
        job?.dispose()
        val deviceId = Settings.Secure.getString(AppContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID)
        job = api.getGrantToken(TokenSignData(deviceId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value = it.data; onSuccess() }, onError)
    }
}
