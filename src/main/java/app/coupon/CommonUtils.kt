package app.coupon

typealias CommonUtils = app.event.CommonUtils
