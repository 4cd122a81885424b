package vg

import androidx.lifecycle.DefaultLifecycleObserver
import coupondata.CouponData

/** Coupon list presenter: refresh, page on and open a coupon. */
interface CouponListContract : DefaultLifecycleObserver {
    fun onRefresh()
    fun loadNextPage()
    fun openCouponDetail(couponData: CouponData)
}
