package manager

typealias ApplyTaipeiCardManager = app.biometric.TaipeiCardManager
