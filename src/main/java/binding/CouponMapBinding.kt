package binding

typealias CouponMapBinding = app.binding.PagerBinding
