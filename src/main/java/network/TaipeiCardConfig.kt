package network

typealias TaipeiCardConfig = config.AppConfig
