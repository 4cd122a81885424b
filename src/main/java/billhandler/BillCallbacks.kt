/*
 * Serves as the Rx consumer for the loading steps and as the function that swaps any upstream
 * value for the water payment-items request.
 */
package billhandler

import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.mvp.presenter.bill.WaterFeePresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** The water-fee list's refresh steps: 0 loading shows, 1 the water items are fetched, 2 loading ends. */
class BillCallbacks(val presenter: WaterFeePresenter, val kind: Int) : Consumer<Any?>, Function<Any?, ObservableSource<BasicResponse<List<PaymentItems>>>> {
    override fun accept(value: Any?) {
        // Kind 0 shows loading; any other kind, 1 and 2 included, hides it.
        if (kind == 0) presenter.view.showLoading() else presenter.view.hideLoading()
    }

    /**
     * The incoming value is ignored: each call starts a new fetch with argument "1", converted to
     * an Observable and cast to the declared type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): ObservableSource<BasicResponse<List<PaymentItems>>> =
        presenter.api.fetchPaymentItems("1").toObservable() as Observable<BasicResponse<List<PaymentItems>>>
}
