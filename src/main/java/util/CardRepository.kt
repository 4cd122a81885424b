package util

typealias CardRepository = app.biometric.ApiService
