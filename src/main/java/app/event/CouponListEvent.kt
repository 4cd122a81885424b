package app.event

/** A coupon of the user's changed: the coupon lists load again (and, as a CouponEvent, the promotion lists). */
open class CouponListEvent : events.CouponEvent()
