package u5

import couponflow.ErrorActions
import io.reactivex.rxjava3.functions.Consumer

/** Error consumer of redeeming a coupon for an amount (ErrorActions.useCouponError). */
object AmountErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) = ErrorActions.useCouponError.accept(t)
}
