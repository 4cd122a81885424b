package upgrade

typealias UpgradePresenter = coupon.CouponPromotionPresenter
