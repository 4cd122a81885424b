package couponpresenter

typealias MyPassPresenter = coupon.CouponFlowHandler
