package couponpresenter

typealias CouponActionPresenter = coupon.CouponFlowHandler
