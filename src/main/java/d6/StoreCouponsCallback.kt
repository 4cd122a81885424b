package d6

import gov.alvavo.card.api.entity.store.GetStoresResponse
import gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/** Success end of the map's store query: the stores found for the category, county and region go on the map, the next page is asked for while more remain. */
class StoreCouponsCallback(@JvmField val category: String?, @JvmField val county: String?, private val presenter: CouponMapPresenter, @JvmField val region: String?) : Consumer<Any?> {
    override fun accept(response: Any?) {
        Logger.log("stores:$category/$county/$region")
        app.dispatch3.MultiTaskHandler(category, county, presenter, region, 5).accept(response as GetStoresResponse)
    }
}
