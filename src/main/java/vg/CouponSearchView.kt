package vg

import android.os.Bundle
import app.listeners.HostView

/** Screen side of the coupon search, as CouponSearchPresenter drives it. */
interface CouponSearchView : HostView {
    fun showHistory(history: List<String>)
    fun showHistoryItem(searchText: String)
    fun clearHistoryView()
    fun showSameSearch()
    fun openDetail(bundle: Bundle)
    fun logEvent(event: String, params: Bundle?)
    fun showCoupons(list: List<gov.alvavo.card.api.entity.coupon.CouponsDataItem>)
}
