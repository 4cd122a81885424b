package events

/** Event posted on the app's bus: a coupon changed, so the promotion lists load again. */
open class CouponEvent
