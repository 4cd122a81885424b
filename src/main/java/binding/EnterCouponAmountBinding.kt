package binding

typealias EnterCouponAmountBinding = app.binding.InputFormBinding
