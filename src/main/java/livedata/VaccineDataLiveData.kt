/*
 * Holds the latest vaccination and test response. observe requests the certificate status and
 * passes a ProxyResponseData payload to handleData, which hides loading and publishes it. Any
 * other reply, or an error, only hides loading.
 */
package livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.database.dao.TestRecordDao
import gov.alvavo.card.database.dao.VaccineRecordDao
import ui.BaseView

/** The user's vaccination and test records, as the last response gave them. */
class VaccineDataLiveData(
    val api: TaipeiCardServiceApi,
    val vaccineRecordDao: VaccineRecordDao,
    val testRecordDao: TestRecordDao,
    val preferences: SharedPreferences,
) : MutableLiveData<ProxyResponseData<*>?>() {

    fun handleData(response: ProxyResponseData<*>, view: BaseView) {
        view.hideLoading()
        value = response
    }

    companion object {
        @JvmField var requestCode = 0
    }

    fun observe(view: BaseView) {
        // handleData uses setValue, so this needs the api's Single to emit on the main thread.
        api.fetchCertStatus().subscribe({ response ->
            val data = (response as? gov.alvavo.card.api.entity.BasicResponse<*>)?.data as? ProxyResponseData<*>
            if (data != null) handleData(data, view) else view.hideLoading()
        }, { view.hideLoading() })
    }
}
