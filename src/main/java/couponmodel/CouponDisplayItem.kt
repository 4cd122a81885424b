package couponmodel

typealias CouponDisplayItem = coupondata.CouponData
