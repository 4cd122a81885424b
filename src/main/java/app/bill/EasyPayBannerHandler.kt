/*
 * Shows city banners, with a type 0 banner first when the eligibility response has status 0, and
 * never more than five.
 */
package app.bill

import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.api.entity.bill.paytaipei.BannerItem
import gov.alvavo.card.api.entity.bill.paytaipei.GetCityBannerResponse
import io.reactivex.rxjava3.functions.Consumer

class EasyPayBannerHandler(private val banners: GetCityBannerResponse, private val presenter: LedgerPresenter) : Consumer<Any?> {
    override fun accept(eligibility: Any?) {
        val eligible = (eligibility as? Response<*, *>)?.status == 0
        // Eligible with six city banners shows the type 0 banner plus the first four.
        val items = if (eligible) listOf(BannerItem(type = 0)) + banners.items else banners.items
        presenter.fragment.showBanners(items.take(5))
    }
}
