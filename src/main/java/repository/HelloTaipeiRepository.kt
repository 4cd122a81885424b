package repository

typealias HelloTaipeiRepository = app.biometric.ApiService
