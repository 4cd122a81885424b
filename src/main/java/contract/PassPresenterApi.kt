package contract

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.api.entity.promotion.PromotionItem

/** Pass list presenter as its screen and list adapter use it: a tapped pass is handed on to open. */
interface PassPresenterApi : DefaultLifecycleObserver {
    fun publishPromotion(item: PromotionItem)
}
