/*
 * As a mapper it hides the screen's loading and passes the value through; as a consumer it
 * finishes the activity. The presenter must be of the type each role casts to.
 */
package app.bill

import app.listeners.HostView
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class BindingBillSaveEventHandler(private val kind: Int, private val presenter: Any) : Function<Any?, Any?>, Consumer<Any?> {
    override fun apply(value: Any?): Any? {
        ((presenter as PaymentResultObserver).screen as HostView).hideLoading()
        return value
    }

    override fun accept(event: Any?) {
        (presenter as BillLaunchObserver).activity.finish()
    }
}
