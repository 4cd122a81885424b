package account

import coupon.CouponUsePresenter
import io.reactivex.rxjava3.functions.Consumer

/** The pattern unlock finished: the verified step goes on. */
class UnlockEventConsumer(val presenter: CouponUsePresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        presenter.onIdentityVerified()
    }
}
