package signup

typealias SignUpTask = coupon.CouponFlowHandler
