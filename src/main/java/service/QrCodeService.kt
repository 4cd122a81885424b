package service

typealias QrCodeService = app.cachekey.TaipeiCardServiceApi
