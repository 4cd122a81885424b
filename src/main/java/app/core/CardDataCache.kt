package app.core

import app.biometric.ApiService

/** The card bound now. */
class CardDataCache(api: ApiService) : ApiLiveData<Any>({ api.fetchCurrentBinding() })
