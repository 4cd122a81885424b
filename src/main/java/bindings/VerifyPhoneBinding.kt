package bindings

typealias VerifyPhoneBinding = app.binding.LoginFormBinding
