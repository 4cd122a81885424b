package app.core2

import app.biometric.ApiService

/** The account's cards (tpcard/my), as the card tab and the tabs' counts read them (List<TPCardInfo>). */
class AccountCache(api: ApiService) : ApiLiveData<Any>({ api.fetchMyTpcards() })
