package vg

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreData

/** Promotion details presenter: its web page, its use and its nearby stores. */
interface PromotionDetailsContract : DefaultLifecycleObserver {
    fun openPromoWeb()
    fun openPromoRedeem()
    fun openStoreWeb(data: SearchPromoStoreData)
    fun onGetLocationSuccess(longitude: Double, latitude: Double)
}
