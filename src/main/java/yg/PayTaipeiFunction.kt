package yg

import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.api.entity.Response
import gov.alvavo.card.mvp.presenter.bill.PayTaipeiPaymentResultPresenter
import gov.alvavo.card.mvp.presenter.bill.PaymentResultFinisher
import gov.alvavo.card.mvp.presenter.bill.PaymentResultHandler
import io.reactivex.rxjava3.functions.Consumer

/** The payment result's request: 0 ends loading, 1 shows the result (a failing reply closes the screen after its message); both on the main thread, the request runs on io. */
class PayTaipeiFunction(val presenter: PayTaipeiPaymentResultPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect { onMain(value) }
    }

    private fun onMain(value: Any?) {
        if (kind == 0) {
            presenter.view.hideLoading()
            return
        }
        (value as Response<*, *>).defaultResponseHandler(presenter.view, "", { data: Any? ->
            PaymentResultHandler(presenter).invoke(data as ProxyResponseData<*>?)
        }, PaymentResultFinisher(presenter))
    }
}
