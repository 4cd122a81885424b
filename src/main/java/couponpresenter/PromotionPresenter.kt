package couponpresenter

typealias PromotionPresenter = coupon.CouponPromotionPresenter
