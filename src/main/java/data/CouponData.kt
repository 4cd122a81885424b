package data

typealias CouponData = coupondata.CouponData
