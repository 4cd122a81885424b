package couponpresenter

typealias CouponsHomePresenter = coupon.CouponListObserver
