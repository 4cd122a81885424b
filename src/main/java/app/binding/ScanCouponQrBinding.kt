package app.binding

typealias ScanCouponQrBinding = app.binding.BarcodeScannerBinding
