package app.event

import app.kinds.Kind
import coupon.ObserverPresenter
import presenter.DeactivateAccountConsumer

/** Kind 2: the suspension code was requested; the deactivation screen reports it and opens the code input. */
class EventRelay(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = if (kind == 2) DeactivateAccountConsumer(target as ObserverPresenter, 1).invoke(value) else forward(value)
}
