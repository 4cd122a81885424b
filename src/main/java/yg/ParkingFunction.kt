package yg

import gov.alvavo.card.mvp.presenter.bill.ParkingPaymentPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** The parking list's bus steps: 0 the payment flow closed (so does this screen); 1 to 3 a reload shows loading, fetches the items, ends loading. */
class ParkingFunction(val presenter: ParkingPaymentPresenter, val kind: Int) : Consumer<Any?>, Function<Any?, ObservableSource<Any?>> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> presenter.view.finish()
            1 -> presenter.view.showLoading()
            3 -> presenter.view.hideLoading()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): ObservableSource<Any?> =
        presenter.repository.fetchPaymentItems(presenter.serviceType).toObservable() as Observable<Any?>
}
