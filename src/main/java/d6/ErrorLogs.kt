/*
 * One shared error consumer that passes each throwable to Logger.error.
 */
package d6

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object ErrorLogs {
    @JvmField
    val logError = Consumer<Throwable> { Logger.error(it) }
}
