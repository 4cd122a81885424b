/*
 * Handles the store-search response for PromotionDetailsPresenter: loading is hidden in both
 * branches, and only an apiStatus of 200 casts the result to SearchPromoStoreResponse and shows
 * its store list.
 */
package gov.alvavo.card.mvp.presenter.coupon

import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreResponse

class StoreSearchHandler(private val presenter: PromotionDetailsPresenter) : (ProxyResponseData?) -> Unit {
    override fun invoke(t: ProxyResponseData?) {
        if (t!!.apiStatus == 200) {
            presenter.view.hideLoading()
            presenter.view.showStores((t.apiResult!! as SearchPromoStoreResponse).promoStoreDataList)
        } else {
            presenter.view.hideLoading()
        }
    }
}
