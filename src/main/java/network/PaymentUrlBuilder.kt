package network

typealias PaymentUrlBuilder = kh.TaipeiCardParams
