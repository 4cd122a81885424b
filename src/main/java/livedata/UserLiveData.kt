package livedata

import androidx.lifecycle.MutableLiveData
import gov.alvavo.card.api.entity.my.User

/** The signed-in user as last loaded. */
class UserLiveData : MutableLiveData<User?>() {
    fun d() = value
    fun i(user: User?) = postValue(user)
    var api: app.biometric.ApiService? = null
    private var job: io.reactivex.rxjava3.disposables.Disposable? = null

    fun refresh(onSuccess: (() -> Unit)?, onError: (Throwable) -> Any?) {
        job?.dispose()
        job = io.reactivex.rxjava3.core.Single.wrap(api!!.getUser()).subscribe({ response ->
            if (response is gov.alvavo.card.api.entity.BasicResponse<*> && response.status != 0) {
                onError(gov.alvavo.card.service.TaipeiCardServiceException(response))
            } else {
                postValue((if (response is gov.alvavo.card.api.entity.BasicResponse<*>) response.data else response) as? User)
                onSuccess?.invoke()
            }
        }, { onError(it) })
    }
}
