package databinding

typealias VerifyPhoneBinding = app.binding.LoginFormBinding
