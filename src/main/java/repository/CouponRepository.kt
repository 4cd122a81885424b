package repository

typealias CouponRepository = app.core2.SessionState
