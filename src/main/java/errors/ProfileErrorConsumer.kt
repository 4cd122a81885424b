package errors

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/** Error end of a profile/card list request: the error is logged. */
object ProfileErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.error(error)

    @JvmField
    val DEFAULT: Consumer<Throwable> = this
}
