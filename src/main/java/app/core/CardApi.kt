package app.core

import app.biometric.ApiService

/** The user's Taipei cards. */
class CardApi(api: ApiService) : ApiLiveData<Any>({ api.fetchTPCards() })
