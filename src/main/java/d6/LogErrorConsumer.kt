package d6

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/** Error end of a request whose failure the screen does not show: the error is logged. */
object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = Logger.error(error)

    @JvmField
    val DEFAULT: Consumer<Throwable> = this
}
