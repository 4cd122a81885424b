package gov.alvavo.card.data

typealias Coupon = coupondata.CouponData
