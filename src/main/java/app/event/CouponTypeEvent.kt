package app.event

typealias CouponTypeEvent = MyPromotionCountEvent
