package coupons

typealias ScanPresenter = coupon.CouponUsePresenter
