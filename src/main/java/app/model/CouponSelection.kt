package app.model

typealias CouponSelection = coupondata.CouponData
