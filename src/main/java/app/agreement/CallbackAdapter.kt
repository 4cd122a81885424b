package app.agreement

import app.action.Hosts
import errors.ErrorHandlers
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Adapts a request's steps: as a consumer it forwards the value to the wrapped callback (errors to
 * the wrapped error handler), as doOnEach it ends the loading, as a mapper it yields the prepared
 * apply request (kind 28) or passes the value on.
 */
class CallbackAdapter private constructor(val kind: Int, val target: Any?, val extra: Any?) : Consumer<Any?>, Function<Any?, Any?> {
    constructor(kind: Int, target: Any?) : this(kind, target, null)
    constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target, extra)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val t = target
        when {
            value is Notification<*> -> Hosts.hideLoading(t)
            // A keyword search's reply (PaymentSearchController): its payment items are listed (BillLookupCallback's last branch).
            kind == 2 && t is app.bill.PaymentSearchController -> (value as gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse<*>)
                .defaultResponseHandler(t.activity, onSuccess = app.bill.BillLookupCallback(t, 3))
            // A picked city's townships (CityZoneSelectionCallback) fill the library form's township list.
            kind == 8 && t is agreement.ScreenLifecycleObserver -> (t.view as gov.alvavo.card.activity.card.ApplyLibraryCardActivity).apply { hideLoading() }.townshipZoneDataPicker
                .setItems(((value as gov.alvavo.card.api.entity.BasicResponse<*>).data as List<gov.alvavo.card.api.entity.CityZoneData>?)?.map { app.dialog.PickData(it, it.name) }, null)
            t is Function1<*, *> -> (t as (Any?) -> Any?)(value)
            t is Consumer<*> -> (t as Consumer<Any?>).accept(value)
            value is Throwable -> { Hosts.hideLoading(t); ErrorHandlers.forView(Hosts.of(t))(value) }
            else -> Hosts.hideLoading(t)
        }
    }

    /** Kind 28 applies for the virtual card with the device id and the CSR (MultiTaskHandler.generateCsr). */
    override fun apply(value: Any?): Any? = if (kind == 28) ((target as app.dispatch3.MultiTaskHandler).first as app.biometric.ApiService)
        .applyVirtualCard(value as String?, android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, "", (extra as cert.CsrResult).csrBase64) else value
    constructor(target: Any?, kind: Int) : this(kind, target, null)
}
