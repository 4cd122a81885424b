package d6

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/** Error end of a sign-up code request: the error is logged. */
object VerifyCodeErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.error(error)

    @JvmField
    val INSTANCE: Consumer<Throwable> = this
}
