package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** Coupon amount presenter: redeem the coupon for the entered amount. */
interface EnterCouponAmountContract : DefaultLifecycleObserver {
    fun submitCouponAmount(amount: String)
}
