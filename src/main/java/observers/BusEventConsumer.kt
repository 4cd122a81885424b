package observers

import app.kinds.Kind

/** Kind consumer of an event-bus event. */
class BusEventConsumer(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    constructor() : this(null, 0)
    constructor(kind: Int, target: Any?) : this(target, kind)
    override fun call(value: Any?): Any? = when {
        // The payment-account page closed (A2ASettingEvent): the instrument tab asks for the account again.
        kind == 1 && target is app.agreement.PaymentInstrumentPresenter -> target.run { started = false; c(fragment) }
        else -> forward(value)
    }
}
