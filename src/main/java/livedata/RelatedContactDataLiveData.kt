/*
 * Holds the last contact-comparison response for observers. handleData hides the view's loading
 * indicator and then sets the value with setValue, so it must run on the main thread.
 */
package livedata

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.database.dao.GPSCompareRecordDao
import ui.BaseView

/** The contact-tracing comparison data of the user, as the last response gave it. */
class RelatedContactDataLiveData(
    val api: TaipeiCardServiceApi,
    val dao: GPSCompareRecordDao,
    val preferences: SharedPreferences,
) : MutableLiveData<ProxyResponseData<*>?>() {

    fun handleData(response: ProxyResponseData<*>, view: BaseView) {
        view.hideLoading()
        value = response
    }

    companion object {
        /**
         * Shared by every instance and writable from Java as a plain static field.
         */
        @JvmField var requestCode = 0
    }
}
