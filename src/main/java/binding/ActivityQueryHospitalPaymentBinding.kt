package binding

typealias ActivityQueryHospitalPaymentBinding = app.binding.TypeTabBinding2
