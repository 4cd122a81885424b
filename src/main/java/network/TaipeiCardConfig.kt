package network

typealias TaipeiCardConfig = app.biometric.ImageCache
