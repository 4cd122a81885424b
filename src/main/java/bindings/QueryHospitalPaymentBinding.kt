package bindings

typealias QueryHospitalPaymentBinding = app.binding.TypeTabBinding2
