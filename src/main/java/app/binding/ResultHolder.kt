package app.binding

typealias ResultHolder = app.cachekey.TaipeiCardServiceApi
