package events

/** Event posted on the app's bus. */
class CouponRefreshEvent
