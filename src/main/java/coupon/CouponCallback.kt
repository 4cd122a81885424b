/*
 * Callback that keeps the apiResult of a ProxyApiData on the presenter and then hides the
 * presenter view's loading. Any other value, null included, sets result to null.
 */
package coupon

import gov.alvavo.card.api.entity.ProxyApiData

class CouponCallback(private val presenter: CouponProxyPresenter, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        presenter.result = (data as? ProxyApiData<*>)?.apiResult
        presenter.view.hideLoading()
        return Unit
    }
}
