/*
 * Holds a shared RxJava error consumer that only logs the throwable.
 */
package errorhandling

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object ErrorConsumers {
    @JvmField
    val checkDevice = Consumer<Throwable> { Logger.error(it) }
}
