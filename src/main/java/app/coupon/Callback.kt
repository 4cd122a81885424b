package app.coupon

typealias Callback = coupon.CouponListObserver
