package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** Wallet presenter: which wallet tab is chosen. */
interface MyCouponWalletContract : DefaultLifecycleObserver {
    var selectedCoupon: Int
}
