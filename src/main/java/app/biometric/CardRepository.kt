package app.biometric

typealias CardRepository = app.biometric.ApiService
