package common

data class FilteredCouponCountEvent(val count: Int)
