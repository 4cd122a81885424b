package app.api

typealias GalnoVikApi = app.cachekey.TaipeiCardServiceApi
