package mh

/** Posted on the bus when a coupon has been redeemed. */
class UseCouponEvent
