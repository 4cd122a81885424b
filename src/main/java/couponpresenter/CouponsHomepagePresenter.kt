package couponpresenter

typealias CouponsHomepagePresenter = coupon.CouponListObserver
