package injection

typealias PaymentNumberModule = inject.ParameterModule
