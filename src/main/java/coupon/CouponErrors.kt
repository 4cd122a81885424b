/*
 * Error consumers for the coupon requests: stores, cached coupon, coupon id, reload, use and
 * claim. Each one only hands the throwable to LogTree.logError and changes nothing else.
 */
package coupon

import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

object CouponErrors {
    @JvmField val storesError = Consumer<Throwable> { LogTree.logError(it) }
    @JvmField val cachedCouponError = Consumer<Throwable> { LogTree.logError(it) }
    @JvmField val couponIdError = Consumer<Throwable> { LogTree.logError(it) }
    @JvmField val reloadError = Consumer<Throwable> { LogTree.logError(it) }
    @JvmField val useError = Consumer<Throwable> { LogTree.logError(it) }
    @JvmField val claimError = Consumer<Throwable> { LogTree.logError(it) }
}
