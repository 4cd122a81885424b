package coupons

typealias CouponListPresenter = coupon.CouponListPresenter
