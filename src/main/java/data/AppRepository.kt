package data

typealias AppRepository = app.biometric.ApiService
