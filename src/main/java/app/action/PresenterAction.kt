/*
 * Bundles one presenter's RxJava, dialog, LiveData and Kotlin-function callbacks into a single
 * object whose kind picks the work. Kind 2 logs a PayPresenter out, and kind 3 does so with a
 * restart. Kind 5 ends a MainPresenter's loading when a value arrives.
 */
package app.action

import android.content.DialogInterface
import androidx.lifecycle.Observer
import errors.ErrorHandlers
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.mvp.presenter.MainPresenter
import gov.alvavo.card.mvp.presenter.PayPresenter
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

/**
 * A presenter's small callbacks: (presenter, kind) and (kind, presenter) forms. As doOnEvent it ends the
 * request's loading; as an error consumer it hands the error to the screen; sources complete at once.
 */
class PresenterAction private constructor(val kind: Int, val presenter: Any, val intFirst: Boolean) :
    Consumer<Any?>, BiConsumer<Any?, Any?>, SingleOnSubscribe<Any?>, CompletableOnSubscribe, Action,
    DialogInterface.OnClickListener, Observer<Any?>, () -> Unit {
    /**
     * Both argument orders build the same callback, and intFirst only records which order was
     * used.
     */
    constructor(presenter: Any, kind: Int) : this(kind, presenter, false)
    constructor(kind: Int, presenter: Any) : this(kind, presenter, true)

    override fun accept(t: Any?) {
        // A Throwable ends loading for any presenter and kind before the screen's error handler
        // receives it, and the return skips the kind-5 check below.
        if (t is Throwable) { Hosts.hideLoading(presenter); ErrorHandlers.forView(Hosts.of(presenter))(t); return }
        val p = presenter
        // A non-error value ends loading only for a MainPresenter with kind 5, and any other
        // pairing does nothing.
        if (p is MainPresenter && kind == 5) Hosts.hideLoading(p)
    }

    override fun accept(t1: Any?, t2: Any?) = Hosts.hideLoading(presenter)

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // This emits Unit at once and runs no action, unlike the Completable source, which runs
        // the kind's action first.
        emitter.onSuccess(Unit)
    }

    override fun subscribe(emitter: CompletableEmitter) {
        // run comes before onComplete, so downstream sees completion only after the logout has
        // been called or posted.
        run(); emitter.onComplete()
    }

    override fun run() {
        val p = presenter
        if (p is PayPresenter && kind == 2) p.logoutUser()
        // Kind 3 is posted to the main looper, so the restart happens after this call returns,
        // while kind 2 logs out synchronously.
        if (p is PayPresenter && kind == 3) android.os.Handler(android.os.Looper.getMainLooper()).post { p.logoutAndRestart() }
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog may be null, and scanning still restarts when the host is a
        // ScanCouponQRCodeActivity.
        dialog?.dismiss()
        (Hosts.of(presenter) as? ScanCouponQRCodeActivity)?.startScanning()
    }

    override fun onChanged(value: Any?) {}

    /**
     * Called as a Kotlin function, it does exactly what run does.
     */
    override fun invoke() = run()
}
