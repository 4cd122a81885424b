package L9

typealias FormInputBinding = app.binding.FormInputBinding
