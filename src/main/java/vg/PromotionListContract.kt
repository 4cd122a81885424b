package vg

import androidx.lifecycle.DefaultLifecycleObserver
import app.formdata.PromotionData

/** Promotion list presenter: open a promotion or the map of its stores. */
interface PromotionListContract : DefaultLifecycleObserver {
    fun openCouponDetail(promotion: PromotionData)
    fun openStoreMap(longitude: Double, latitude: Double)
}
