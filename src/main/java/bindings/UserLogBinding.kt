package bindings

typealias UserLogBinding = app.binding.FragmentUserLogBinding
