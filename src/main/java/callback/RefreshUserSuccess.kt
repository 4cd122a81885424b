package callback

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.service.TaipeiCardServiceException
import gov.alvavo.card.service.livedata.UserDataLiveData
import io.reactivex.rxjava3.functions.Consumer

/** The refreshed user detail: stored and the caller told; a reply with a failing status goes to the error callback. */
class RefreshUserSuccess(
    val liveData: UserDataLiveData,
    val onSuccess: () -> Unit,
    val onError: (Throwable) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (value is BasicResponse<*> && value.status != 0) {
            onError(TaipeiCardServiceException(value))
            return
        }
        liveData.setUser(value)
        onSuccess()
    }
}
