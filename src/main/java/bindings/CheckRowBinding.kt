package bindings

typealias CheckRowBinding = app.binding.CheckBoxBinding
