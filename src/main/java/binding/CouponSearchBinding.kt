package binding

typealias CouponSearchBinding = app.binding.RecyclerFormBinding
