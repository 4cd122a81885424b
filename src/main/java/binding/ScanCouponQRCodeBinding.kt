package binding

typealias ScanCouponQRCodeBinding = app.binding.BarcodeScannerBinding
