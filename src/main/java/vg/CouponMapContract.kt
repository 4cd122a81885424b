package vg

/** Coupon store map presenter: reload the stores when the filters change or the map shows. */
interface CouponMapContract {
    fun onRefresh()
    fun onVisible()
}
