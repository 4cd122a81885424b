package binding

typealias ImmigrationCardDataEditBinding = app.binding.ImmigrationCardBinding
