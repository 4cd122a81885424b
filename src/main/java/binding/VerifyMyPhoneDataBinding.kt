package binding

typealias VerifyMyPhoneDataBinding = app.binding.LoginFormBinding
