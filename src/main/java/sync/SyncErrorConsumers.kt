/*
 * A shared consumer that passes every background error to Logger.error.
 */
package sync

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object SyncErrorConsumers {
    @JvmField
    val background = Consumer<Throwable> { Logger.error(it) }
}
