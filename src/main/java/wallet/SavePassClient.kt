package wallet

typealias SavePassClient = pay.PayPassClient
