package contract

typealias CouponContractPresenter = coupon.CouponListPresenter
