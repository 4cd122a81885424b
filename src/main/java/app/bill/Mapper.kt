/*
 * Steps of a payment-service load on an ActivityStateObserver. As a mapper it requests the payment
 * list for the observer's extra. As a consumer, kind 5 copies the response's items into a list and
 * the activity's adapter, and other kinds hide the loading.
 */
package app.bill

import app.action.Hosts
import app.biometric.ApiService
import gov.alvavo.card.activity.card.AddCardServiceActivity
import gov.alvavo.card.api.entity.BasicResponse
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class Mapper(@JvmField val kind: Int, @JvmField val target: Any?) : Function<Any?, ObservableSource<Any>>, Consumer<Any?> {

    override fun apply(value: Any?): ObservableSource<Any> {
        val observer = target as ActivityStateObserver
        // apply reads extra as a String while kind 5 reads it as an ArrayList, so a given observer
        // suits only one of them.
        return (observer.dependency as ApiService).getPaymentList(observer.extra as String).toObservable()
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            5 -> {
                val observer = target as ActivityStateObserver
                val services = observer.extra as ArrayList<Any>
                services.clear()
                ((value as BasicResponse<*>?)?.data as? List<*>)?.filterNotNull()?.let { services.addAll(it) }
                val adapter = (observer.activity as AddCardServiceActivity).adapter
                // The adapter gets the same elements, not the list itself, and then redraws all
                // rows.
                adapter.items.clear()
                adapter.items.addAll(services)
                adapter.notifyDataSetChanged()
            }
            else -> Hosts.hideLoading((target as ActivityStateObserver).activity)
        }
    }
}
