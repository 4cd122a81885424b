package ah

import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponResponse
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.mvp.presenter.coupon.CouponSearchPresenter
import io.reactivex.rxjava3.functions.Consumer

/** Kind 0 refreshes on a RefreshEvent, kind 1 shows the loading as the search starts, kind 2 shows the coupons found. */
class CouponSearchCallback(private val presenter: CouponSearchPresenter, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> presenter.onRefresh()
            1 -> presenter.view.showLoading()
            else -> {
                presenter.view.hideLoading()
                val found: List<CouponInfo> = (value as CouponResponse).data.orEmpty()
                presenter.view.showCoupons(listOf(CouponsDataItem(found)))
            }
        }
    }
}
