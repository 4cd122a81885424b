/*
 * Error handler usable as a Kotlin function or an RxJava Consumer. On each call it builds the
 * view's handler with ErrorHandlers and passes the error on.
 */
package handler

import errors.ErrorHandlers
import io.reactivex.rxjava3.functions.Consumer

class ViewErrorHandler(@JvmField val kind: Int, @JvmField val view: Any?) : (Throwable) -> Unit, Consumer<Throwable> {
    override fun invoke(error: Throwable) = ErrorHandlers.forView(view)(error)

    override fun accept(error: Throwable) = invoke(error)
}
