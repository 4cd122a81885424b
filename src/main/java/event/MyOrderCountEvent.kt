package event

/** Bus event with the user's order count, beside the coupon, pass and promotion count events. */
data class MyOrderCountEvent(@JvmField val count: Int)
