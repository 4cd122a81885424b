package repository

typealias TaipeiCardRepository = app.biometric.ApiService
