/*
 * Holds the host view and the last result that a proxy callback stored here.
 */
package coupon

import app.listeners.HostView

class CouponProxyPresenter(@JvmField val view: HostView) {
    var result: Any? = null
}
