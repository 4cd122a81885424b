package utils

typealias QrcodeRequest = app.biometric.P7Data
