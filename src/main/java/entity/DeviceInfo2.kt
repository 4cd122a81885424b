package entity

typealias DeviceInfo2 = coupondata.CouponData
