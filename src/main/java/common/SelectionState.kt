package common

/** The chosen tab of the coupon wallet, by position. */
data class SelectionState(val position: Int)
