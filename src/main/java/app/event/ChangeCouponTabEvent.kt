package app.event

/**
 * 切换到优惠券的某个tab
 */
data class ChangeCouponTabEvent(val eventName: String?)
