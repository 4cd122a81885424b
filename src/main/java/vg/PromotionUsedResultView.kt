package vg

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.formdata.PromotionData
import gov.alvavo.card.api.entity.store.StoreDataItem

/** Screen side of the used-promotion result, as PromotionUsedResultPresenter drives it. */
interface PromotionUsedResultView {
    fun getArguments(): Bundle?
    fun getLifecycleOwner(): LifecycleOwner
    fun showResult(promotionData: PromotionData, storeData: StoreDataItem, couponCode: String)
}
