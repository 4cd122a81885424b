package vg

import app.agreement.PassView
import gov.alvavo.card.api.entity.promotion.PromotionItem

/** A store's pass list screen: PassPresenter's promotions arrive as the shown list. */
interface PromoView : PassView {
    fun showPromotionList(promotionList: List<PromotionItem>)

    override fun showPromotions(data: List<PromotionItem>) = showPromotionList(data)
}
