package consumers

import app.agreement.PaymentInstrumentPresenter
import io.reactivex.rxjava3.functions.Consumer

class AccountEventConsumer(val kind: Int, val presenter: PaymentInstrumentPresenter) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // The account is asked for once (c keeps to its first call): each new subscription replays the ready flag.
        presenter.c(presenter.fragment)
    }
}
