package app.event

class CouponSavedEvent
