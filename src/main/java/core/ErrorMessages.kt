package core

typealias ErrorMessages = app.biometric.ErrorMessageStore
