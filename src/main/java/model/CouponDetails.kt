package model

typealias CouponDetails = coupondata.CouponData
