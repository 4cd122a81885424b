package databinding

typealias PasswordRulesBinding = app.binding.PasswordRulesBinding
