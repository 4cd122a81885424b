package app.core2

import app.biometric.ApiService

/** The user's Taipei cards. */
class CardApi(api: ApiService) : ApiLiveData<Any>({ api.fetchTPCards() })
