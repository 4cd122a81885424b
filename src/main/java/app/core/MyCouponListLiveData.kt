package app.core

import app.biometric.ApiService
import gov.alvavo.card.api.entity.coupon.MyCouponsResponse
import gov.alvavo.card.data.CouponType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import schedulers.SchedulerProvider

/** The signed-in user's usable coupons (offers/coupons/my): load tells onStart, asks the server and holds the list that comes back; onError, which ends the screen's loading, is told once the answer is back, failed or not. */
class MyCouponListLiveData(private val api: ApiService) : SessionState() {

    @Suppress("UNCHECKED_CAST")
    override fun load(onSuccess: Any?, onError: Any?) {
        if (onSuccess is Function0<*>) onSuccess() else deliver(onSuccess, value)
        Single.wrap(api.fetchCoupons(CouponType.USE) as SingleSource<MyCouponsResponse>).observeOn(SchedulerProvider.mainThread())
            .subscribe({ value = it.data; deliver(onError, null) }, { deliver(onError, it) })
    }
}
