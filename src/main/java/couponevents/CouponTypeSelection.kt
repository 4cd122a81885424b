package couponevents

typealias CouponTypeSelection = app.event.UsedCouponCountEvent
