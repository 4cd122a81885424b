package app.event

/** Event posted on the app's bus: the user's coupons changed, so the coupon lists load again. */
open class RefreshCouponEvent
