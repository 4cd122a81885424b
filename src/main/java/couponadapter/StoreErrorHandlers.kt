/*
 * Two error consumers for store streams; each one only logs the throwable through LogTree.
 */
package couponadapter

import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

object StoreErrorHandlers {
    @JvmField val PRIMARY_ERROR = Consumer<Throwable> { LogTree.logError(it) }
    @JvmField val SECONDARY_ERROR = Consumer<Throwable> { LogTree.logError(it) }
}
