package app.model

typealias CouponItem = coupondata.CouponData
