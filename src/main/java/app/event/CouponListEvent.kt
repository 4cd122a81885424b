package app.event

class CouponListEvent
