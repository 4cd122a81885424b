package vg

import app.listeners.HostView

/** Screen side of the coupon store map, as CouponMapPresenter drives it. */
interface CouponMapView : HostView {
    fun clearMarkers()
}
