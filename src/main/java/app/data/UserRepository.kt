package app.data

typealias UserRepository = app.biometric.ApiService
