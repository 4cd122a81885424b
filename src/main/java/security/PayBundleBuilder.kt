package security

typealias PayBundleBuilder = app.biometric.RequestSigner
