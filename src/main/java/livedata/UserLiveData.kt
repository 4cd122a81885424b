package livedata

import androidx.lifecycle.MutableLiveData
import gov.alvavo.card.api.entity.my.User

/** The signed-in user as last loaded. */
class UserLiveData : MutableLiveData<User?>() {
    fun d() = value
    fun i(user: User?) = postValue(user)
    var api: app.biometric.ApiService? = null
    /** The session's user data (with the photo) that the personal page reads: each refresh fills it too. */
    var userData: gov.alvavo.card.service.livedata.UserDataLiveData? = null
    private var job: io.reactivex.rxjava3.disposables.Disposable? = null

    fun refresh(onSuccess: (() -> Unit)?, onError: (Throwable) -> Any?) {
        job?.dispose()
        job = api!!.getUserData().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ response ->
            if (response is gov.alvavo.card.api.entity.BasicResponse<*> && response.status != 0) {
                onError(gov.alvavo.card.service.TaipeiCardServiceException(response))
            } else {
                userData?.setUser(response)
                postValue((response as? model.UserDataHolder)?.user)
                onSuccess?.invoke()
            }
        }, { onError(it) })
    }
}
