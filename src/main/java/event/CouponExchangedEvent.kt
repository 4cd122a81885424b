package event

class CouponExchangedEvent
