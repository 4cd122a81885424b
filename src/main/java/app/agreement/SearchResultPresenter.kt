package app.agreement

typealias SearchResultPresenter = coupon.CouponListPresenter
