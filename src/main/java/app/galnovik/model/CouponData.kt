package app.galnovik.model

typealias CouponData = coupondata.CouponData
