package event

/** Posted on the app's bus when a coupon is used at its store's scan with no amount to enter: as a CouponListEvent, the wallet's coupon and promotion lists load again. */
class CouponExchangedEvent : app.event.CouponListEvent()
