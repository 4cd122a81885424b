package binding

typealias CouponListBinding = app.binding.RecyclerOnlyBinding
