package L9

typealias ActivityIdCardBinding = app.binding.CustomInputFormBinding
