package common

data class CouponCountEvent(val count: Int)
