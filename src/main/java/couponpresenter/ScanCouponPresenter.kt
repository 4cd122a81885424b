package couponpresenter

typealias ScanCouponPresenter = coupon.CouponUsePresenter
