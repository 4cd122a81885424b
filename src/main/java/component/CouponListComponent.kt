package component

typealias CouponListComponent = app.ui.router.ActionRouter
