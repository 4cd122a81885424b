package livedata

import androidx.lifecycle.MutableLiveData
import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.service.livedata.EasyCardInfoLiveDataDefaultErrorHandle
import ui.BaseView

/** The user's EasyCard information. */
class EasyCardInfoLiveData(val api: TaipeiCardServiceApi) : MutableLiveData<EasyCardInfo?>() {
    companion object {
        @JvmStatic
        fun defaultErrorHandle(view: BaseView): (Throwable) -> Unit = EasyCardInfoLiveDataDefaultErrorHandle(view)
    }
    fun k(data: EasyCardInfo?) = postValue(data)
}
