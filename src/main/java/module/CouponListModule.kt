package module

typealias CouponListModule = app.handler2.DispatchHolder
