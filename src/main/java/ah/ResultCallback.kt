package ah

import app.kinds.Kind
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.mvp.presenter.coupon.EnterCouponAmountPresenter

/** EnterCouponAmountPresenter's redeem steps: 0 and 2 end loading, 1 and 3 hand the response to onUseCouponResponse. */
class ResultCallback(target: EnterCouponAmountPresenter, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        val presenter = target as EnterCouponAmountPresenter
        if (kind % 2 == 0) presenter.view.hideLoading() else presenter.onUseCouponResponse(value as UseCouponResponse)
        return Unit
    }
}
