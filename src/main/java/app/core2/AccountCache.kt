package app.core2

import app.biometric.ApiService

/** The user's account. */
class AccountCache(api: ApiService) : ApiLiveData<Any>({ api.getAccount() })
