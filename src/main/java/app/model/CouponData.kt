package app.model

typealias CouponData = coupondata.CouponData
