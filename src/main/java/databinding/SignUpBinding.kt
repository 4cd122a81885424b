package databinding

typealias SignUpBinding = app.binding.MultiCardBindingHolder
