package d6

import couponflow.ErrorActions
import io.reactivex.rxjava3.functions.Consumer

/** Error consumer of redeeming a coupon record (ErrorActions.useRecordError). */
object CouponErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) = ErrorActions.useRecordError.accept(t)
}
