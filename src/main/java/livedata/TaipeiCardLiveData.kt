package livedata

import app.biometric.ApiService
import app.core2.ApiLiveData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.service.TaipeiCardServiceException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** The signed-in Taipei card holder (user/my); refresh asks again, a failing status goes to the error callback. */
class TaipeiCardLiveData(val api: ApiService) : ApiLiveData<User>({ api.getUser() }) {
    private var job: Disposable? = null

    fun refresh(onSuccess: (() -> Unit)?, onError: (Throwable) -> Any?) {
        job?.dispose()
        job = Single.wrap(api.getUser()).subscribe({ response ->
            if (response is BasicResponse<*> && response.status != 0) {
                onError(TaipeiCardServiceException(response))
            } else {
                postValue((if (response is BasicResponse<*>) response.data else response) as? User)
                onSuccess?.invoke()
            }
        }, { onError(it) })
    }
}
