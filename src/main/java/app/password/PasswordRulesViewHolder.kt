package app.password

typealias PasswordRulesViewHolder = app.dispatch7.CallbackDispatcher2
