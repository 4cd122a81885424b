package app.cache

import app.biometric.ApiService
import app.core2.ApiLiveData

/** The user's own Taipei cards. */
class CardCache(api: ApiService) : ApiLiveData<Any>({ api.fetchMyTpcards() })
