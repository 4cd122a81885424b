package app.event

/** A coupon was saved to the user's wallet: the coupon lists load again. */
class CouponSavedEvent : RefreshCouponEvent()
