package inject

typealias PaymentScanModule = ParameterModule
