package coupon

import app.listeners.HostView
import io.reactivex.rxjava3.functions.BiConsumer

/** End step of the coupon requests: loading ends. */
class StoreLookupCallback(val presenter: CouponListPresenter, val kind: Int) : BiConsumer<Any?, Throwable?> {
    override fun accept(value: Any?, error: Throwable?) {
        (presenter.view as HostView).hideLoading()
    }
}
