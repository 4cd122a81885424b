/*
 * Error consumers for using a coupon and for using a coupon record; each one prints the stack
 * trace.
 */
package couponflow

import io.reactivex.rxjava3.functions.Consumer

object ErrorActions {
    @JvmField
    val useCouponError = Consumer<Throwable> { it.printStackTrace() }

    @JvmField
    val useRecordError = Consumer<Throwable> { it.printStackTrace() }
}
