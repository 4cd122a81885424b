package ah

import gov.alvavo.card.mvp.presenter.coupon.PromotionUseCheckPresenter
import io.reactivex.rxjava3.functions.Consumer

/** Kind 0 hides the loading once the use request answers; kind 1 hands the answer to the screen. */
class UseCheckCallback(private val presenter: PromotionUseCheckPresenter, private val kind: Int) : Consumer<Any?> {
    override fun accept(result: Any?) {
        if (kind == 0) presenter.view.hideLoading() else presenter.view.showUseResult(result)
    }
}
