package couponview

typealias CouponListView = vg.CouponListView
