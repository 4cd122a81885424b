/*
 * Error consumers for the active pass and promotion coupon requests; each one only logs through
 * LogTree.
 */
package couponpresenter

import io.reactivex.rxjava3.functions.Consumer
import logging.LogTree

object ErrorConsumers {
    @JvmField val ACTIVE_PASS_ERROR = Consumer<Throwable> { LogTree.logError(it) }
    @JvmField val PROMO_COUPON_ERROR = Consumer<Throwable> { LogTree.logError(it) }
}
