package handlers

typealias NewsListPresenter = coupon.CouponListObserver
