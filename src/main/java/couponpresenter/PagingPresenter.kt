package couponpresenter

typealias PagingPresenter = coupon.CouponListPresenter
