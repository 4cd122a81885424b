package viewpresenters

typealias NewsListPresenter = coupon.CouponListObserver
