package handlers

typealias SuccessCallbacks = payment.PaymentCallbacks
