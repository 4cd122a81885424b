package binding

/** The resident-address check screen's binding, under the name ActionHandler2 gives it. */
typealias ActivityCheckResidentAddressBinding = app.binding.ButtonBarBinding
