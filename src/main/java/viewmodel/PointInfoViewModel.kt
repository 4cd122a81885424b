package viewmodel

import app.cachekey.TaipeiCardServiceApi
import gov.alvavo.card.service.livedata.LiveDataManager

/** Data behind the points screen: the linked EasyCard, the health-point balance, and a year's points on demand. */
class PointInfoViewModel internal constructor(private val liveDataManager: LiveDataManager, private val api: TaipeiCardServiceApi) {
    val easyCardInfo get() = liveDataManager.easyCardInfoLiveData
    val healthPoint get() = liveDataManager.healthPointLazy.value

    fun loadPoints(year: String) = api.getHealthPoint(year)
}
