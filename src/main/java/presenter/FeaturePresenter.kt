package presenter

typealias FeaturePresenter = coupon.CouponFlowHandler
