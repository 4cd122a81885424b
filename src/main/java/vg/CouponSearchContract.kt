package vg

import androidx.lifecycle.DefaultLifecycleObserver
import category.CategoryItem
import coupondata.CouponData

/** Coupon search presenter: search by text and area, page on, keep the search history. */
interface CouponSearchContract : DefaultLifecycleObserver {
    fun searchCoupons(searchText: String)
    fun onAreaSelected(city: CategoryItem?, region: CategoryItem?, group: CategoryItem?, category: CategoryItem?)
    fun onRefresh()
    fun loadNextPage()
    fun clearHistory()
    fun openCouponDetail(couponData: CouponData)
}
