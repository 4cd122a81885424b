package app.dialog.handlers

import android.app.Dialog
import app.action.Hosts
import errors.ErrorHandlers
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/**
 * A request's error consumer: ends the loading it showed (a loading dialog is dismissed) and hands
 * the error to the target's handler or the screen's default handling. Non-errors are ignored.
 */
class ErrorHandler @JvmOverloads constructor(val kind: Int, val target: Any? = null) : Consumer<Any?>, (Any?) -> Unit {
    constructor(target: Any?, kind: Int) : this(kind, target)

    override fun accept(t: Any?) = invoke(t)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(error: Any?) {
        if (error !is Throwable) return
        when (val t = target) {
            null -> Logger.error(error)
            is Dialog -> { t.dismiss(); Logger.error(error) }
            is Function1<*, *> -> (t as (Throwable) -> Any?)(error)
            is Consumer<*> -> (t as Consumer<Throwable>).accept(error)
            else -> { Hosts.hideLoading(t); ErrorHandlers.forView(Hosts.of(t))(error) }
        }
    }
}
