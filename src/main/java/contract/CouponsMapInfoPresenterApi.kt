package contract

import androidx.lifecycle.DefaultLifecycleObserver

/** Store map card presenter: open the store's coupons or its promotion details. */
interface CouponsMapInfoPresenterApi : DefaultLifecycleObserver {
    fun openCoupons()
    fun openStoreDetail()
}
