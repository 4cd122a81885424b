/*
 * Holds one type's CDN service list as live data and fetches it on first activation. Each refresh
 * disposes the request still running before starting another, so only the latest reply gets
 * posted.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import app.cachekey.ServiceListApi
import gov.alvavo.card.api.entity.service.TPServiceInfo
import io.reactivex.rxjava3.disposables.Disposable

/** The services of one type listed on the CDN. */
class CdnDataSource(private val api: ServiceListApi, val type: String) : MutableLiveData<List<TPServiceInfo>?>() {
    private var job: Disposable? = null

    fun refresh(onError: (Throwable) -> Unit = {}) {
        job?.dispose()
        job = api.listServicesByType(type).subscribe({ postValue(it) }, onError)
    }

    /**
     * A failed first load posts null, so the value stays empty and the next activation asks again.
     */
    override fun onActive() { if (value == null) refresh { postValue(null) } }
}
