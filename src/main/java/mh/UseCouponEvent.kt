package mh

/** Posted on the bus when a coupon has been redeemed: the wallet's coupon and promotion lists load again. */
class UseCouponEvent : app.event.CouponListEvent()
