package userpresenters

typealias VerifyUserIdPresenter = coupon.CouponUsePresenter
