package couponview

typealias CouponListView = app.agreement.SearchResultView
