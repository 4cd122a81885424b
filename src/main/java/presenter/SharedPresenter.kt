package presenter

typealias SharedPresenter = coupon.CouponUsePresenter
