package app.core

import app.biometric.ApiService

/** The account's citizen cards (tpcard/my): the card tab and the card count read them as a list of TPCardInfo. */
class AccountCache(api: ApiService) : ApiLiveData<Any>({ api.fetchMyTpcards() })
