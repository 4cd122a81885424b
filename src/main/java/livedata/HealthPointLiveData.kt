/*
 * Holds this year's health-point record, starting from the cached count, and refreshes it from the
 * server when asked. subscribe cancels any earlier request, asks for the current calendar year's
 * points, and on the main thread either caches and publishes the result or reports an error. fetch
 * adapts a Java Action and a nullable-returning error function onto subscribe.
 */
package livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.HealthPointData
import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.service.GetHealthPointException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar

/** This year's health points (the server's record), starting from the count cached in prefs; -1 from the server is cached as 0. */
open class HealthPointLiveData(val api: TaipeiCardServiceApi, val prefs: SharedPreferences) :
    MutableLiveData<HealthPointData>(HealthPointData(prefs.getInt("cacheHealthPoint", 0))) {
    private var job: Disposable? = null

    @Suppress("UNCHECKED_CAST")
    fun subscribe(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // Disposing the earlier request first means only the newest call's callbacks run, so two
        // quick calls cannot both set the value.
        job?.dispose()
        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        job = Single.wrap(api.fetchHealthPoints(year)).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            val reply = response as BasicResponse<ProxyResponseData<HealthPointData>>
            val data = reply.data?.apiResult
            if (reply.status == 0 && data != null) {
                // Only the cached number is clamped: a point of -1 stores 0 in prefs, while value
                // still gets the data holding -1.
                val point = if (data.point != -1) data.point else 0
                prefs.edit().putInt("cacheHealthPoint", point).apply()
                value = data
                onSuccess()
            } else onError(GetHealthPointException(reply))
        }, { onError(it) })
    }
    fun fetch(onSuccess: io.reactivex.rxjava3.functions.Action, onError: (Throwable) -> Any?) = subscribe({ onSuccess.run() }, { onError(it) })
}
