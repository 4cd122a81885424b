/*
 * Default error consumer that logs each throwable through LogTree.
 */
package coupon

import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

object ErrorConsumers {
    @JvmField val DEFAULT = Consumer<Throwable> { LogTree.logError(it) }
}
