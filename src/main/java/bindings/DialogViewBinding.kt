package bindings

typealias DialogViewBinding = app.binding.CardBinding2
