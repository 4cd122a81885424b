package coupon

import app.listeners.HostView
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

/** A reorder event reloads the list from its first page; as a request's end step it ends loading. */
class CouponListHandler(val presenter: CouponListPresenter) : Consumer<Any?>, BiConsumer<Any?, Throwable?> {
    override fun accept(event: Any?) {
        presenter.resetPaging()
    }

    override fun accept(value: Any?, error: Throwable?) {
        (presenter.view as HostView).hideLoading()
    }
}
