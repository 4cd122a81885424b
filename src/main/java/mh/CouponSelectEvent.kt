package mh

/** Event posted on the app's bus. */
class CouponSelectEvent(@JvmField val index: Int)
