package account

typealias Repository = app.biometric.ApiService
