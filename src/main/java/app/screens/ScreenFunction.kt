package app.screens

import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment

/** A failed load only ends the loading state of the page. */
class ScreenFunction(val kind: Int, val host: CouponsHomepageFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        host.hideLoading()
    }
}
