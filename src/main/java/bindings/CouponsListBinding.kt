package bindings

typealias CouponsListBinding = app.binding.FragmentCouponsListBinding
