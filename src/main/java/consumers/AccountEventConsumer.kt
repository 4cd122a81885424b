package consumers

import app.agreement2.PaymentInstrumentPresenter
import io.reactivex.rxjava3.functions.Consumer

class AccountEventConsumer(val kind: Int, val presenter: PaymentInstrumentPresenter) : Consumer<Any?> {
    override fun accept(value: Any?) {
        presenter.started = false
        presenter.c(presenter.fragment)
    }
}
