package coupon

typealias CouponsHomePresenter = CouponListObserver
