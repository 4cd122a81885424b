package vg

import app.listeners.HostView

/** Screen side of the coupon store map, as CouponMapPresenter drives it. */
interface CouponMapView : HostView {
    fun clearMarkers()
    fun showStores(data: List<gov.alvavo.card.api.entity.store.StoreDataItem>?, clear: Boolean)
}
