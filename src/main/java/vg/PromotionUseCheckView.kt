package vg

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.formdata.PromotionData
import gov.alvavo.card.api.entity.store.StoreDataItem

/** Screen side of the promotion use check, as PromotionUseCheckPresenter drives it. */
interface PromotionUseCheckView {
    fun getArguments(): Bundle?
    fun getLifecycleOwner(): LifecycleOwner
    fun showLoading()
    fun hideLoading()
    fun showPromotion(promotionData: PromotionData)
    fun showStore(storeData: StoreDataItem)
    fun showUseResult(result: Any?)
}
