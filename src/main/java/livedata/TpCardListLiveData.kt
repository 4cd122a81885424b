/*
 * Holds the user's Taipei card list, which is null until a successful load. refreshData disposes
 * any running request and fetches the list. On the main thread it then replaces the value on a
 * zero status, or passes a service exception to onError. refresh lets Java callers pass a null
 * success callback.
 */
package livedata

import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.TPCardInfo
import gov.alvavo.card.service.TaipeiCardServiceException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** The user's Taipei cards (my tpcards); a refresh replaces the list, only the newest request counts. */
class TpCardListLiveData(val api: TaipeiCardServiceApi) : MutableLiveData<List<TPCardInfo>?>() {
    private var job: Disposable? = null
    val nextValue: List<TPCardInfo>? get() = value

    @Suppress("UNCHECKED_CAST")
    fun refreshData(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        job?.dispose()
        job = Single.wrap(api.fetchMyTpcards()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            val reply = response as BasicResponse<List<TPCardInfo>>
            if (reply.status == 0) { value = reply.data; onSuccess() } else onError(TaipeiCardServiceException(reply))
        }, { onError(it) })
    }

    /**
     * True once a load succeeds, even when the server returns an empty list; a reply whose data is
     * null leaves it false.
     */
    val loaded: Boolean get() = value != null

    fun refresh(onSuccess: (() -> Unit)?, onError: (Throwable) -> Unit) = refreshData(onSuccess ?: {}, onError)
}
