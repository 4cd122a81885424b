package bindings

typealias CouponMapItemBinding = app.binding.FragmentCouponsMapBinding
