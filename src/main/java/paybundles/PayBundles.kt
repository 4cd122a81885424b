package paybundles

typealias PayBundles = app.biometric.RequestSigner
