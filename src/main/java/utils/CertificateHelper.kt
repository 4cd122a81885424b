package utils

typealias CertificateHelper = app.biometric.TaipeiCardManager
