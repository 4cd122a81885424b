package api

typealias ErrorMessages = app.biometric.ErrorMessageStore
