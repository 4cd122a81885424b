/*
 * Error consumers for the coupon exchange and use requests; each one only logs the throwable
 * through LogTree.
 */
package coupon

import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

object CouponErrorConsumers {
    @JvmField val exchangeError = Consumer<Throwable> { LogTree.logError(it) }
    @JvmField val useError = Consumer<Throwable> { LogTree.logError(it) }
}
