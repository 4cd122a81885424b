package couponpresenter

typealias CouponInfoHolder = coupon.CouponFlowHandler
