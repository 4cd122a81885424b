package app.event

/** Posted on the app's bus when the redeem screen has used a coupon: the wallet's coupon and promotion lists load again. */
class CouponUsedEvent : CouponListEvent()
