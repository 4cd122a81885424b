package service

import app.cachekey.NewsVersionApi

/** The city's public API, reachable without a session (version check, urgent news). */
class TpcdPublicServiceManager(@JvmField val api: NewsVersionApi)
